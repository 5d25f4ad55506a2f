/*
 * Mutable holder for one onboarding page's texts, image URL and terms link. action tells which
 * kind of button behaviour the page wants, and ActionFactory turns the page into an
 * OnboardingPageAction for a given activity.
 */
package com.belravel.common.android.onboarding;

import android.app.Activity;

/**
 * One page of the legacy onboarding: its texts, image and the action its button takes.
 */
public class OnboardingPage {
    public enum Action { NONE, PUSH, LOCATION, LINK }

    /** Makes the action for a page's button (null when it has none). */
    public interface ActionFactory {
        OnboardingPageAction create(OnboardingPage page, Activity activity);
    }

    public String id;
    public Action action = Action.NONE;
    public String title;
    public String description;
    public String instructions;
    public String actionButtonTitle;
    public String skipButtonTitle;
    public String termsTitle;
    public String termsLink;
    public String imageUrl;
}
