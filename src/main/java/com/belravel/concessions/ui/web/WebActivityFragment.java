/*
 * Reads its url and title from the hosting activity's intent, not from fragment arguments, so the
 * extras set by buildIntent must reach that intent. Once the activity is created, it sets the
 * title, enables JavaScript and loads the url in the layout's web_view. Analytics report the same
 * url.
 */
package com.belravel.concessions.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.concessions.R;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.analytics.Pages;
import com.belravel.concessions.ui.base.BaseActivityFragment;

/**
 * Shows a page of the concessions server, named by the hosting activity's intent, in the layout's web_view.
 */
public class WebActivityFragment extends BaseActivityFragment {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    public static Intent buildIntent(String url, String title) {
        return new Intent().putExtra(KEY_URL, url).putExtra(KEY_TITLE, title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
        // A missing title leaves the activity's own title in place.
        if (title != null) setTitle(title);
        WebView webView = getView().findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getActivity().getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public Page getPage() {
        return new Pages.WebPage(getActivity().getIntent().getStringExtra(KEY_URL));
    }
}
