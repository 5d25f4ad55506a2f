/*
 * WebView calls @JavascriptInterface methods on a background thread rather than the UI thread.
 * Each method therefore posts its work to the activity's UI thread before resolving the link
 * through YCUrlResolver or finishing the activity.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * The object web pages reach as window.YinzNativeApplication: they can open a yc:// link in the app or
 * close their screen.
 */
public class YCNativeWebInterface {
    protected final Activity activity;
    protected final WebView webView;

    public YCNativeWebInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void openURL(final String url) {
        activity.runOnUiThread(() -> YCUrlResolver.get().resolveUrl(url, activity));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
