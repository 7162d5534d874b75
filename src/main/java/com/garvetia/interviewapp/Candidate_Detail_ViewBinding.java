/*
 * Connects Candidate_Detail's views. The constructor finds each view in source by id, casts it,
 * stores it in the activity's field, and gives the profile and submit images click listeners that
 * forward to onClick. unbind clears those fields and listeners, and calling it a second time
 * throws.
 */
package com.garvetia.interviewapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class Candidate_Detail_ViewBinding implements Unbinder {
  private Candidate_Detail target;

  private View profileImgView;

  private View submitView;

  @UiThread
  public Candidate_Detail_ViewBinding(Candidate_Detail target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source. The description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.profile_img, "field 'profileImg' and method 'onClick'");
    target.profileImg = Utils.castView(view, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
    // Kept so unbind can remove the listener later.
    profileImgView = view;
    // The debouncing wrapper suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcandidatesubmit, "field 'imgcandidatesubmit' and method 'onClick'");
    target.imgcandidatesubmit = Utils.castView(view, R.id.imgcandidatesubmit, "field 'imgcandidatesubmit'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views get no listener, so only their fields are set.
    target.candidateConstatinLayout = Utils.findRequiredViewAsType(source, R.id.candidateConstatinLayout, "field 'candidateConstatinLayout'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etmobileNumber = Utils.findRequiredViewAsType(source, R.id.etmobileNumber, "field 'etmobileNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etdesignation = Utils.findRequiredViewAsType(source, R.id.etdesignation, "field 'etdesignation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Candidate_Detail target = this.target;
    // Nulling target first makes a second unbind fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.imgcandidatesubmit = null;
    target.candidateConstatinLayout = null;
    target.etName = null;
    target.etmobileNumber = null;
    target.etEmail = null;
    target.etdesignation = null;

    // Removing the listeners stops clicks after unbind from reaching the detached activity.
    profileImgView.setOnClickListener(null);
    profileImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
