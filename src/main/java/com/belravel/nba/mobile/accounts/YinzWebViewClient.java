/*
 * The owning activity configures the client through the setters, each of which is optional and
 * null by default. Every navigation passes through handleStandardUrl, which hands the URL to
 * YCUrlResolver, finishes the activity at the callback URL, or lets the web view load it. Spinner
 * and title updates happen only when the activity is a YinzMenuActivity.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * The app's web view client: yc:// links in a page open through the app's resolver, a page reaching the
 * callback URL closes the screen, the spinner shows while a page loads and the page-load script runs
 * when it is done.
 */
public class YinzWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected final WebView webView;
    /**
     * Matched as a prefix. Null or empty turns the callback check off.
     */
    private String callbackUrl;
    private String pageLoadJSCall;
    /**
     * A non-empty title pins the screen title; only when it is empty does the page's own title
     * replace it.
     */
    private String title;

    public YinzWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setPageLoadJSCall(String pageLoadJSCall) {
        this.pageLoadJSCall = pageLoadJSCall;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** True when the URL was handled here and the web view must not load it. */
    protected boolean handleStandardUrl(String url) {
        if (url == null) return false;
        if (new YCUrl(url).isYCLink()) {
            YCUrlResolver.get().resolveUrl(url, activity);
            return true;
        }
        // The prefix match lets a callback carrying a query string or a longer path still count as
        // the callback.
        if (!TextUtils.isEmpty(callbackUrl) && url.startsWith(callbackUrl)) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only the WebResourceRequest overload is overridden, so all URL decisions come from
        // handleStandardUrl.
        return handleStandardUrl(request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity instanceof YinzMenuActivity) ((YinzMenuActivity) activity).showSpinner();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity instanceof YinzMenuActivity) {
            ((YinzMenuActivity) activity).hideSpinner();
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) activity.setTitle(view.getTitle());
        }
        // Runs after every finished page, including each step of a redirect chain, and its result
        // is ignored.
        if (!TextUtils.isEmpty(pageLoadJSCall)) view.evaluateJavascript(pageLoadJSCall, null);
    }
}
