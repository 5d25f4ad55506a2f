/*
 * Host implementation that receives each page view with its load time in milliseconds, and each
 * user action.
 */
package com.belravel.concessions.analytics;

/**
 * The host app's analytics, handed to the SDK with ConcessionsSDK.setAnalyticsCallbacks.
 */
public interface AnalyticsCallbacks {
    void onPageView(Page page, long loadTime);

    void onActionPerform(Action action, Page page);
}
