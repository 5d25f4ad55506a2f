/*
 * Loads the CMS page in a bare WebView with JavaScript on. The URL is cms_auth_url plus "login" or
 * "logout", with the URL-encoded callback as redirect_uri. Every navigation passes through onUrl,
 * which lets other URLs load and ends the screen on the callback.
 */
package com.belravel.nba.mobile.accounts.cms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

/**
 * The CMS sign-in (or, with EXTRA_LOGOUT, sign-out) page; when the CMS redirects to the callback,
 * a sign-in opens the hidden settings with the callback's URI, and a sign-out finishes with
 * RESULT_OK.
 */
public class CMSAuthActivity extends Activity {

	public static final String EXTRA_CMS_AUTH_RESPONSE = "CMS auth response";
	public static final String EXTRA_LOGOUT = "CMS auth logout";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Final so the anonymous client can capture it.
		final boolean logout = getIntent().getBooleanExtra(EXTRA_LOGOUT, false);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return onUrl(request.getUrl(), logout);
			}
		});
		setContentView(webView);
		webView.loadUrl(getString(R.string.cms_auth_url) + (logout ? "logout" : "login") + "?redirect_uri=" + Uri.encode(CMSAuthManager.CALLBACK_URL));
	}

	boolean onUrl(Uri url, boolean logout) {
		// Prefix match, so the callback with any query it carries still matches; anything else
		// loads normally.
		if (!url.toString().startsWith(CMSAuthManager.CALLBACK_URL)) return false;
		if (logout) {
			setResult(RESULT_OK);
		} else {
			// The whole callback Uri is passed on as a Parcelable extra. No result is set on
			// sign-in.
			startActivity(new Intent(this, HiddenSettingsActivity.class).putExtra(EXTRA_CMS_AUTH_RESPONSE, url));
		}
		// Finishes in both cases, so the web page never stays on screen after the callback.
		finish();
		return true;
	}
}
