/*
 * Connects Recording_Screen's annotated fields to views in its layout and sends clicks on the
 * start and stop buttons to its onClick, each wrapped in ButterKnife's debouncing listener so
 * quick repeated taps collapse into one. The constructor takes the activity and its root view, and
 * unbind clears the fields and listeners exactly once.
 */
package com.garvetia.interviewapp;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Recording_Screen_ViewBinding implements Unbinder {
  private Recording_Screen target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View imgbtnstopView;

  private View imgbtnstartView;

  public Recording_Screen_ViewBinding(final Recording_Screen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.imgbtnstop, "field 'imgbtnstop' and method 'onClick'");
    target.imgbtnstop = Utils.castView(view, R.id.imgbtnstop, "field 'imgbtnstop'", ImageButton.class);
    imgbtnstopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtnstart, "field 'imgbtnstart' and method 'onClick'");
    target.imgbtnstart = Utils.castView(view, R.id.imgbtnstart, "field 'imgbtnstart'", ImageButton.class);
    imgbtnstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.constanteRecording = Utils.findRequiredViewAsType(source, R.id.constanteRecording, "field 'constanteRecording'", ConstraintLayout.class);
    target.relativeParentRecording = Utils.findRequiredViewAsType(source, R.id.relativeParentRecording, "field 'relativeParentRecording'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Recording_Screen target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnstop = null;
    target.imgbtnstart = null;
    target.tvTimer = null;
    target.constanteRecording = null;
    target.relativeParentRecording = null;

    imgbtnstopView.setOnClickListener(null);
    imgbtnstopView = null;
    imgbtnstartView.setOnClickListener(null);
    imgbtnstartView = null;
  }
}
