/*
 * Collects the interviewer's name, mobile and receiving email, prefilled from PreferenceStore. On
 * submit it stores them back and opens Candidate_Detail with them as extras.
 */
package com.garvetia.interviewapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvetia.interviewapp.utility.PreferenceStore;
import com.garvetia.interviewapp.utility.UiHelper;

public class InterviewerDetail extends AppCompatActivity implements View.OnClickListener {
    @BindView (R.id.etName)
    EditText etName;
    @BindView (R.id.etmobileNumber)
    EditText etmobileNumber;
    @BindView (R.id.etEmail)
    EditText etEmail;

    @BindView (R.id.imginterviewsubmit)
    ImageView imginterviewsubmit;
    UiHelper uiHelper;
    InterviewerDetail activity;
    @Override
    @OnClick ({R.id.imginterviewsubmit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imginterviewsubmit:

                // Checks run in order, and the first failure shows its toast. Unlike the candidate
                // screen, the mobile only needs at least 10 characters, so 12 characters pass.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter Name");

                } else if (TextUtils.isEmpty(etmobileNumber.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter Mobile Number");
                } else if (etmobileNumber.getText().toString().trim().length() < 10){
                    uiHelper.showCustomToast(activity, "Please Enter 10 digit Mobile Number");
                } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter Email Id");

                } else if (new b.a.a.a_2().a(etEmail.getText().toString().trim())) {

                    // Stored before navigating, so the next launch of this screen prefills these
                    // values.
                    PreferenceStore.saveInterviewerName(activity,etName.getText().toString().trim());
                    PreferenceStore.saveInterviewerMobile(activity,etmobileNumber.getText().toString().trim());
                    PreferenceStore.saveReceiverEmail(activity,etEmail.getText().toString().trim());

                    Intent intent = new Intent(this, Candidate_Detail.class);
                    // These keys must match the ones Candidate_Detail reads in onCreate.
                    intent.putExtra("hrEmailID",etEmail.getText().toString().trim());
                    intent.putExtra("interviewerName",etName.getText().toString().trim());
                    intent.putExtra("interviewerMobileNumber",etmobileNumber.getText().toString().trim());
                    startActivity(intent);
                } else {
                    uiHelper.showCustomToast(activity, "Please Enter correct email format");

                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interviewer_detail);
        activity = this;
        uiHelper = new UiHelper(activity);
        // Binding must come before the setText calls below, which use the bound fields.
        ButterKnife.bind(this);
        // Sets a default first, which a non-empty stored email then replaces.
        etEmail.setText("recordings@company.example");
        // Name and mobile are prefilled only together, when both stored values are non-empty.
        if (!TextUtils.isEmpty(PreferenceStore.getInterviewerName(activity)) &&
                !TextUtils.isEmpty(PreferenceStore.getInterviewerMobile(activity))){
            etName.setText(PreferenceStore.getInterviewerName(activity));
            etmobileNumber.setText(PreferenceStore.getInterviewerMobile(activity));
        }
        if (!TextUtils.isEmpty(PreferenceStore.getReceiverEmail(activity))){
            etEmail.setText(PreferenceStore.getReceiverEmail(activity));
        }

    }



}
