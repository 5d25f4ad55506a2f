/*
 * Gives access to the app's OnboardingConfig instance.
 */
package com.belravel.common.android.onboarding.interfaces;

/**
 * Implemented by an Application that has onboarding pages.
 */
public interface ProvideOnboardingConfig {
    OnboardingConfig provideInstance();
}
