/*
 * Connects InterviewerDetail's views in the same way: finds and casts each required view by id
 * into the activity's fields, and sends the submit image's clicks to onClick. unbind clears the
 * fields and the listener, and throws if called twice.
 */
package com.garvetia.interviewapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterviewerDetail_ViewBinding implements Unbinder {
  private InterviewerDetail target;

  private View submitView;

  @UiThread
  public InterviewerDetail_ViewBinding(InterviewerDetail target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.imginterviewsubmit, "field 'imginterviewsubmit' and method 'onClick'");
    target.imginterviewsubmit = Utils.castView(view, R.id.imginterviewsubmit, "field 'imginterviewsubmit'", ImageView.class);
    // Kept so unbind can detach the listener.
    submitView = view;
    // The debouncing wrapper suppresses rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etmobileNumber = Utils.findRequiredViewAsType(source, R.id.etmobileNumber, "field 'etmobileNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewerDetail target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imginterviewsubmit = null;
    target.etName = null;
    target.etmobileNumber = null;
    target.etEmail = null;

    // Detaches the listener so later taps no longer reach the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
