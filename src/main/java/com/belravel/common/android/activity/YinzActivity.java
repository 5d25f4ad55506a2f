package com.belravel.common.android.activity;

import com.belravel.common.android.application.BaseApplication;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's screens: paints the status bar in the team colour.
 */
public class YinzActivity extends AppCompatActivity {
    public static int STATUS_BAR_COLOR = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (STATUS_BAR_COLOR != 0) getWindow().setStatusBarColor(STATUS_BAR_COLOR);
    }

    /** The application's customisations of the library's screens. */
    protected BaseApplication getAppCustomizations() {
        return BaseApplication.getInstance();
    }
}
