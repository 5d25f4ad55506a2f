/*
 * Picks the action for an onboarding page by its action kind: a location permission requestor, a
 * push step, or an action that just finishes.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

/**
 * The actions of the legacy onboarding's pages: location asks for the location permission, push
 * asks for the notification permission (request code 6, where the system has one) or opts in.
 */
public class DefaultOnboardingPageActionFactory implements OnboardingPage.ActionFactory {
    @Override
    public OnboardingPageAction create(OnboardingPage page, Activity activity) {
        switch (page.action) {
            case LOCATION:
                return new LocationPermissionRequestor(activity);
            case PUSH:
                return done -> {
                    // From API 33 notifications need a runtime permission, and done is not called
                    // here, so the activity's result for request code 6 must move the flow on.
                    // Earlier versions opt in directly and finish at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
                    } else {
                        BetterC2DMManager.optIn(true, null);
                        done.call();
                    }
                };
            default:
                // Pages without a known action complete immediately.
                return done -> done.call();
        }
    }
}
