/*
 * A WebView with JavaScript and DOM storage enabled, whose links load inside it.
 */
package com.belvolio.membershipportal.ui.screens.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** The portal's web view: JavaScript on, and links open inside it. */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        // Allows pages to use local and session storage.
        settings.domStorageEnabled = true
        // A plain WebViewClient keeps navigation inside this view instead of handing links to
        // another app.
        webViewClient = WebViewClient()
    }
}
