/*
 * Static switch and holder for the analytics visitor parameter. setAdobeMCUrlParam stores it,
 * appendAdobeUrlParam adds it to URLs, and the heartbeat ad calls do nothing here.
 */
package com.belravel.common.android.analytics;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The Adobe (ACP) side of analytics: off unless an app turns it on; keeps the visitor parameter that
 * web pages get appended.
 */
public class AdobeManager {
    public static boolean ADOBE_ENABLED = false;
    private static String adobeMCUrlParam;

    /** Told when the Adobe visitor parameter is ready. */
    public interface AdobeAsyncListener {
        void adobeAsyncComplete();
    }

    /** A loading screen whose page view carries extra Adobe variables once its data is in. */
    public interface LoadingAdobeTracker {
        HashMap<String, String> getLoadedAdobeExtraVars();
    }

    public static boolean acpEnabled() {
        return ADOBE_ENABLED;
    }

    public static String getAdobeMCUrlParam() {
        return adobeMCUrlParam;
    }

    public static void setAdobeMCUrlParam(String param) {
        adobeMCUrlParam = param;
    }

    /** Appends the visitor parameter ("adobe_mc=..." ) to the URL's query. */
    public static String appendAdobeUrlParam(String url) {
        // Returns the URL as it is when no parameter is set, when the URL is null, or when the URL
        // already holds the parameter, so appending twice changes nothing.
        if (TextUtils.isEmpty(adobeMCUrlParam) || url == null || url.contains(adobeMCUrlParam)) return url;
        // The separator depends on whether a query already exists. With parameter p=1, "page"
        // gives "page?p=1" and "page?y=2" gives "page?y=2&p=1".
        return url + (Uri.parse(url).getQuery() == null ? "?" : "&") + adobeMCUrlParam;
    }

    public static void trackHeartbeatAdStart(String title, String adId, double duration, String advertiser, String creativeId) {
    }

    public static void trackHeartbeatAdEnd() {
    }
}
