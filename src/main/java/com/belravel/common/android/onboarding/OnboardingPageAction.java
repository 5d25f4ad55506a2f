/*
 * Runs a page's button behaviour; the implementation calls done once it has finished.
 */
package com.belravel.common.android.onboarding;

/**
 * What an onboarding page's button does; calls done when it is finished.
 */
public interface OnboardingPageAction {
    void call(Action0 done);
}
