/*
 * Every SDK screen that extends it hands itself to the SDK manager and colours its action bar when
 * created.
 */
package com.belravel.memberships.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;

/**
 * Base of the SDK's screens: gives the SDK its context and paints the action bar in the host app's colour.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every onCreate, so the context given to the manager is that of the SDK
        // activity created most recently.
        MembershipsManager.getInstance().setContext(this);
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null here, and that screen is left uncoloured.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(MembershipsSDK.getInstance().getActionBarColor()));
        }
    }
}
