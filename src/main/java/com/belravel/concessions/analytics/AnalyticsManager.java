/*
 * Forwards events to the callbacks held by ConcessionsSDK, reading them at each call. With no
 * callbacks set, events are dropped; page views without a page are dropped too, while actions pass
 * a null page through.
 */
package com.belravel.concessions.analytics;

import com.belravel.concessions.ConcessionsSDK;

/**
 * Hands the SDK's page views and actions to the host app's callbacks, when it set some.
 */
public class AnalyticsManager {
    public static void performAction(Action action, Page page) {
        AnalyticsCallbacks callbacks = ConcessionsSDK.getInstance().getAnalyticsCallbacks();
        if (callbacks != null) callbacks.onActionPerform(action, page);
    }

    public static void pageView(Page page, long loadTime) {
        AnalyticsCallbacks callbacks = ConcessionsSDK.getInstance().getAnalyticsCallbacks();
        if (callbacks != null && page != null) callbacks.onPageView(page, loadTime);
    }
}
