package com.garvetia.interviewapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.a.a.a_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvetia.interviewapp.utility.HashUtil;
import com.garvetia.interviewapp.utility.JsonRequester;
import com.garvetia.interviewapp.utility.PasswordCipher;
import com.garvetia.interviewapp.utility.PreferenceStore;
import com.garvetia.interviewapp.utility.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.imgLoginSubmit)
    ImageButton imgLoginSubmit;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.dataMailLink)
    Button dataMailLink;

    @BindView(R.id.loginHeading)
    ImageView loginHeading;

    @BindView(R.id.txtLogin)
    TextView txtLogin;

    @BindView(R.id.email_text_input_layout)
    TextInputLayout email_text_input_layout;

    @BindView(R.id.password_text_input_layout)
    TextInputLayout password_text_input_layout;

    @BindView(R.id.txt_label1)
    TextView txt_label1;

    @BindView(R.id.txt_label2)
    TextView txt_label2;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.txt_or_label)
    TextView txt_or_label;

    @BindView(R.id.btn_loginviaweb)
    Button btn_loginviaweb;

    boolean passwordVisible;
    LoginActivity context;
    UiHelper loadingHelper;

    // 0 = account login with email and password, 1 = login with a web login code
    private int loginMode=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_login);

        context = this;
        loginMode = 0;
        loadingHelper = new UiHelper(context);

        ButterKnife.bind(this);



        // Tapping the right-hand drawable toggles password visibility
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (etPassword.getRight() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                    if (passwordVisible) {
                        passwordVisible = false;
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisible = true;
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    }

                    return true;
                }

            }
                return false;
            }
        });

            }




    @OnClick({R.id.btn_loginviaweb,R.id.imgLoginSubmit,R.id.dataMailLink})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_loginviaweb: {
                if(btn_loginviaweb.getText().toString().trim().equalsIgnoreCase("Login via ExampleMail web login")) {
                    loginMode = 1;
                    ll_layout.setVisibility(View.VISIBLE);
                    password_text_input_layout.setVisibility(View.INVISIBLE);
                    email_text_input_layout.setHint("Enter web login code");
                    btn_loginviaweb.setText("Login via ExampleMail Account");
                    etEmail.setText("");
                } else{
                    loginMode = 0;
                    ll_layout.setVisibility(View.INVISIBLE);
                    etPassword.setText("");
                    etEmail.setText("");
                    password_text_input_layout.setVisibility(View.VISIBLE);
                    email_text_input_layout.setHint("ExampleMail Account Username");
                    btn_loginviaweb.setText("Login via ExampleMail web login");
                }
            }
            break;


            case R.id.imgLoginSubmit:
                if (UiHelper.isNetworkAvailable(context)) {
                    switch (loginMode) {
                        case 0:

                            if (!new a_2().a(etEmail.getText().toString().trim())) {
                                loadingHelper.showCustomToast(context, "Please Enter correct email format");

                            } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                                loadingHelper.showCustomToast(context, "Please Enter password");


                            } else if (etPassword.getText().toString().trim().length() < 6) {
                                loadingHelper.showCustomToast(context, "Please enter 6 digit password");

                            } else {

                                loadingHelper.showProgress("");
                                attemptLogin();
                            }

                            break;

                        case 1:
                            if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                                loadingHelper.showCustomToast(context, "Please enter code");

                            } else if (etEmail.getText().toString().trim().length() != 5) {
                                loadingHelper.showCustomToast(context, "Please enter 5 digit web code ");

                            } else {

                                loadingHelper.showProgress("");
                                verifyWebLoginCode(etEmail.getText().toString().trim());
                            }
                            break;
                    }
                } else {
                    loadingHelper.showCustomToast(context, "Please connect to internet");
                }
                break;

            case R.id.dataMailLink:
                if (UiHelper.isNetworkAvailable(context)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/app")));
                } else {
                    loadingHelper.showCustomToast(context, "Please connect to internet");

                }
                break;
        }
    }


    private void attemptLogin() {
        try {
            String device_info = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
            String email = etEmail.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            JSONObject requestObj = new JSONObject();
            requestObj.put("email", email);
            requestObj.put("di", device_info);
            requestObj.put("pw", PasswordCipher.encrypt(password));
            requestObj.put("key", HashUtil.sha256Hex(email + device_info));

            JsonRequester.sendJsonRequest("https://mail.webmail.example/webapi/rea/ac.jsp", requestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {

                        handleLoginResponse(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //handle the error
                    loadingHelper.dismissProgress();
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void handleLoginResponse(JSONObject response) {
        int result;
        try {
            loadingHelper.dismissProgress();
            result = response.optInt("resp");
            switch (result) {

                case 250: {
                    JSONObject jsonData = response.optJSONObject("data");
                    if (jsonData == null) {
                        return;
                    }
                    String dateString = jsonData.getString("p");
                    if (TextUtils.isEmpty(dateString)) {
                        PreferenceStore.saveEmail(LoginActivity.this.context, etEmail.getText().toString().trim());
                        PreferenceStore.savePassword(LoginActivity.this.context, etPassword.getText().toString().trim());
                        openStartInterview();
                    } else {
                        loadingHelper.showCustomToast(LoginActivity.this.context, "Server response error!");
                    }
                    break;
                }



                case 432: {
                    PreferenceStore.saveEmail(LoginActivity.this.context, etEmail.getText().toString().trim());
                    PreferenceStore.savePassword(LoginActivity.this.context, etPassword.getText().toString().trim());
                    openStartInterview();
                    break;
                }

                case 105: {
                    loadingHelper.showCustomToast(LoginActivity.this.context, response.optString("desc"));
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
            loadingHelper.dismissProgress();
        }
    }

    private void openStartInterview() {
        startActivity(new Intent(LoginActivity.this, StartInterview.class));
        LoginActivity.this.finish();
    }

    public void verifyWebLoginCode(String web_code) {
        try {
            String flag = "dviaapp";
            String source = "mo";
            String hashkey = HashUtil.sha256Hex(flag + web_code + source);

            JSONObject requestObj = new JSONObject();
            requestObj.put("flag", flag);
            requestObj.put("reqotp", web_code);
            requestObj.put("source", source);
            requestObj.put("encr",false);
            requestObj.put("key", hashkey);

            JsonRequester.sendJsonRequest("https://mail.webmail.example/webapi/createuser/signupWebMail.jsp", requestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {

                        loadingHelper.dismissProgress();
                        Log.e("LoginActivity", "onResponse: web code answered");
                        try {
                            if(!TextUtils.isEmpty(response.toString())){
                                Log.e("LoginActivity", "onResponse: web code answered");
                                JSONObject jsonObject=new JSONObject(response.toString());
                                if(jsonObject.getBoolean("status")){

                                    JSONObject linfo=jsonObject.getJSONObject("Linfo");
                                    Log.e("LoginActivity", "onResponse: account received");
                                    PreferenceStore.saveEmail(LoginActivity.this.context, linfo.optString("Lname").trim());
                                    PreferenceStore.savePassword(LoginActivity.this.context, PasswordCipher.decrypt(linfo.optString("Lpass").trim()));

                                    openStartInterview();
                                }else{
                                    Log.e("LoginActivity", "onResponse: Status False Error");
                                    loadingHelper.showCustomToast(LoginActivity.this.context, "Please enter a valid code");

                                }
                            }else{
                                loadingHelper.showCustomToast(LoginActivity.this.context, "Something went wrong");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingHelper.showCustomToast(LoginActivity.this.context, "Something went wrong");

                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //handle the error
                    loadingHelper.dismissProgress();
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
