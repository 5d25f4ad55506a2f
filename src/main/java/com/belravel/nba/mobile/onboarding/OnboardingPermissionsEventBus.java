/*
 * Declares an empty public class with no fields or methods.
 */
package com.belravel.nba.mobile.onboarding;

public class OnboardingPermissionsEventBus {
}
