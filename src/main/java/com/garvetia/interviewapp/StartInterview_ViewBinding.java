/*
 * Connects StartInterview's logout and start-interview fields to their layout views and sends
 * clicks on both to its onClick through ButterKnife's debouncing listener. unbind clears the
 * fields and listeners and throws if called a second time.
 */
package com.garvetia.interviewapp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartInterview_ViewBinding implements Unbinder {
  private StartInterview target;

  /**
   * These views are kept so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View imgbtnstartinterviewView;

  private View logoutView;

  public StartInterview_ViewBinding(final StartInterview target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.imgbtnstartinterview, "field 'imgbtnstartinterview' and method 'onClick'");
    target.imgbtnstartinterview = Utils.castView(view, R.id.imgbtnstartinterview, "field 'imgbtnstartinterview'", ImageView.class);
    imgbtnstartinterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartInterview target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnstartinterview = null;
    target.logout = null;

    imgbtnstartinterviewView.setOnClickListener(null);
    imgbtnstartinterviewView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
