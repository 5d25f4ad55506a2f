/*
 * Configures a web view for full pages once, at construction: scripts, DOM storage and the SDK's
 * chrome client.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of BlazeWebViewActivity: JavaScript and DOM storage on, links followed inside it.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class InnerWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Without a client set, WebView would hand clicked links to an outside browser.
        webViewClient = WebViewClient()
        webChromeClient = BlazeWebChromeClient()
    }
}
