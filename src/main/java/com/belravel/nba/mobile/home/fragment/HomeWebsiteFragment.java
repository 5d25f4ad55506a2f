/*
 * Shows one URL, given to newInstance, in a WebView that is created anew with each view.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.belravel.common.android.fragment.YinzSupportFragment;

/**
 * A web page tab.
 */
public class HomeWebsiteFragment extends YinzSupportFragment {

	private static final String EXTRA_URL = "home website fragment url";

	public static HomeWebsiteFragment newInstance(String url) {
		HomeWebsiteFragment fragment = new HomeWebsiteFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(inflater.getContext());
		// With a plain WebViewClient set, links open inside this WebView instead of being handed
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		// requireArguments throws if the fragment was not made through newInstance; a missing URL
		// loads "".
		webView.loadUrl(requireArguments().getString(EXTRA_URL, ""));
		return webView;
	}
}
