/*
 * Shows the splash layout for two seconds, then opens StartInterview if a stored email and
 * password are both present, or LoginActivity otherwise. It then finishes so Back does not return
 * to it.
 */
package com.garvetia.interviewapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.garvetia.interviewapp.utility.PreferenceStore;

public class SplashActivity extends AppCompatActivity {

    SplashActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The theme is set before setContentView so it applies to the inflated layout: API 19 and
        // below use AppTheme, and later versions use the transparent-status theme.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            this.setTheme(R.style.AppTheme);
        else
            this.setTheme(R.style.AppTheme_ForTransparent_status);
        setContentView(R.layout.activity_splash);

        scheduleNavigation();
    }

    private void scheduleNavigation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = isLoggedIn() ? new Intent(SplashActivity.this, StartInterview.class) : new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    private boolean isLoggedIn() {
        // Both values must be non-null and non-empty; if either is missing, the user is sent to
        // the login screen.
        return !TextUtils.isEmpty(PreferenceStore.getEmail(activity)) && !TextUtils.isEmpty(PreferenceStore.getPassword(activity));
    }
}
