/*
 * Locks phones to portrait on creation when a subclass asks for it; tablets are never locked.
 */
package com.belravel.common.android.activity.landscape;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.config.BaseConfig;

/**
 * A screen that may turn to landscape: phones stay in portrait unless getLockToPortrait() is false.
 */
public class LandscapeEligibleActivity extends YinzMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. With the default of false here, nothing is locked until a
        // subclass overrides getLockToPortrait.
        if (getLockToPortrait() && !BaseConfig.isTABLET) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected boolean getLockToPortrait() {
        return false;
    }
}
