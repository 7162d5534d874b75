/*
 * Home screen after login. The start button opens InterviewerDetail and keeps this activity
 * underneath it. The logout button asks for confirmation, then clears stored preferences and opens
 * LoginActivity in a fresh task. Recording_Screen returns here after submitting or when offline.
 */
package com.garvetia.interviewapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvetia.interviewapp.utility.PreferenceStore;

public class StartInterview extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.logout)
    ImageView logout;

    @BindView(R.id.imgbtnstartinterview)
    ImageView imgbtnstartinterview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_interview);
        ButterKnife.bind(this);
        // Used as the dialog's Context; it is assigned here before any click can arrive.
        activity = this;
    }

    StartInterview activity;

    @OnClick({R.id.logout, R.id.imgbtnstartinterview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.imgbtnstartinterview:
                Intent intent = new Intent(StartInterview.this, InterviewerDetail.class);
                startActivity(intent);

                break;

        }
    }
    /**
     * The dialog cannot be dismissed without a choice. Clearing preferences also removes the email
     * and password that SplashActivity checks, so the next launch goes to login.
     */
    public void showLogoutDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert");
        builder.setCancelable(false);
        builder.setMessage("Are you sure, you want to logout?");
        builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceStore.clearPreferences(activity);
                Intent loginActivity=new Intent(StartInterview.this,LoginActivity.class);
                // Clearing the task keeps Back from returning to a logged-out home screen.
                loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginActivity);
                finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
