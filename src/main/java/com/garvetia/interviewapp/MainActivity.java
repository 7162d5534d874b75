package com.garvetia.interviewapp;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme_ForTransparent_status);
        }
        setContentView(R.layout.activity_main);


    }
}
