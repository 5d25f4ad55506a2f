/*
 * Requests fine and coarse location with request code 2 when fine location is not yet granted, and
 * records whether it asked.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.OnboardingPageAction;

/**
 * A location page's action: asks for the location permission (request code 2) unless it is
 * granted; the activity moves on when the answer comes.
 */
public class LocationPermissionRequestor implements OnboardingPageAction {
    private final Activity activity;
    private boolean requested;

    public LocationPermissionRequestor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Action0 done) {
        // Only fine location is checked; if it is already granted nothing is asked.
        requested = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        if (requested) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        }
        // done runs even when a request is pending, so a caller reads locationPermissionRequested
        // to tell whether a permission result is still to come.
        done.call();
    }

    public boolean locationPermissionRequested() {
        return requested;
    }
}
