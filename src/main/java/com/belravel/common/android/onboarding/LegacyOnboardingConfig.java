/*
 * Singleton holding the legacy onboarding pages and the factory that builds each page's button
 * action. Viewed pages are recorded as true booleans keyed by page id in the yc_onboarding
 * preferences.
 */
package com.belravel.common.android.onboarding;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the legacy onboarding and which were seen (kept in preferences).
 */
public class LegacyOnboardingConfig {
    private static final LegacyOnboardingConfig INSTANCE = new LegacyOnboardingConfig();

    private final List<OnboardingPage> pages = new ArrayList<>();
    /**
     * The default factory returns null, so no page has an action until setPages supplies a
     * factory.
     */
    private OnboardingPage.ActionFactory pageActionFactory = (page, activity) -> null;

    public static LegacyOnboardingConfig getInstance() {
        return INSTANCE;
    }

    public void setPages(List<OnboardingPage> pages, OnboardingPage.ActionFactory factory) {
        this.pages.clear();
        this.pages.addAll(pages);
        // A null factory keeps the previous one instead of clearing it.
        if (factory != null) pageActionFactory = factory;
    }

    public OnboardingPage getPage(int index) {
        // Out-of-range indexes, including -1, return null instead of throwing.
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public int getNumberOfPages() {
        return pages.size();
    }

    public OnboardingPage.ActionFactory getPageActionFactory() {
        return pageActionFactory;
    }

    public void viewedPage(Context context, String pageId) {
        context.getSharedPreferences("yc_onboarding", Context.MODE_PRIVATE).edit().putBoolean(pageId, true).apply();
    }
}
