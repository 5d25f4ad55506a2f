/*
 * Lets startup code ask whether any onboarding pages still need to be shown.
 */
package com.belravel.common.android.onboarding.interfaces;

/**
 * The onboarding an app shows on first start.
 */
public interface OnboardingConfig {
    boolean hasOnBoardingPagesToShow();
}
