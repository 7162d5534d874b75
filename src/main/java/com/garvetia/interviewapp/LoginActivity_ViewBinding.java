package com.garvetia.interviewapp;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgLoginSubmitView;
  private View dataMailLinkView;
  private View loginViaWebView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLoginSubmit, "field 'imgLoginSubmit' and method 'onClick'");
    target.imgLoginSubmit = Utils.castView(view, R.id.imgLoginSubmit, "field 'imgLoginSubmit'", ImageButton.class);
    imgLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dataMailLink, "field 'dataMailLink' and method 'onClick'");
    target.dataMailLink = Utils.castView(view, R.id.dataMailLink, "field 'dataMailLink'", Button.class);
    dataMailLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.loginHeading = Utils.findRequiredViewAsType(source, R.id.loginHeading, "field 'loginHeading'", ImageView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txtLogin, "field 'txtLogin'", TextView.class);
    target.email_text_input_layout = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'email_text_input_layout'", TextInputLayout.class);
    target.password_text_input_layout = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'password_text_input_layout'", TextInputLayout.class);
    target.txt_label1 = Utils.findRequiredViewAsType(source, R.id.txt_label1, "field 'txt_label1'", TextView.class);
    target.txt_label2 = Utils.findRequiredViewAsType(source, R.id.txt_label2, "field 'txt_label2'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.txt_or_label = Utils.findRequiredViewAsType(source, R.id.txt_or_label, "field 'txt_or_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_loginviaweb, "field 'btn_loginviaweb' and method 'onClick'");
    target.btn_loginviaweb = Utils.castView(view, R.id.btn_loginviaweb, "field 'btn_loginviaweb'", Button.class);
    loginViaWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginSubmit = null;
    target.etEmail = null;
    target.etPassword = null;
    target.dataMailLink = null;
    target.loginHeading = null;
    target.txtLogin = null;
    target.email_text_input_layout = null;
    target.password_text_input_layout = null;
    target.txt_label1 = null;
    target.txt_label2 = null;
    target.ll_layout = null;
    target.txt_or_label = null;
    target.btn_loginviaweb = null;

    imgLoginSubmitView.setOnClickListener(null);
    imgLoginSubmitView = null;
    dataMailLinkView.setOnClickListener(null);
    dataMailLinkView = null;
    loginViaWebView.setOnClickListener(null);
    loginViaWebView = null;
  }
}
