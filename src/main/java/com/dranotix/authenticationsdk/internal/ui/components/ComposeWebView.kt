package com.dranotix.authenticationsdk.internal.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ComposeWebView(
    context: Context,
    url: String,
    clearCookies: Boolean = false,
    client: WebViewClient? = null
) {
    // The factory runs once per view; update runs on first composition and again when url changes,
    // reloading the page.
    AndroidView(
        factory = {
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // JavaScript and DOM storage are enabled for every page this view loads.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true

                if (clearCookies) {
                    // The client is set only once cookie removal completes, so with clearCookies
                    // it is absent until that callback runs.
                    CookieManager.getInstance().removeAllCookies {
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        clearHistory()
                        clearCache(true)
                        clearFormData()

                        client?.run {
                            webViewClient = this
                        }
                    }
                } else {
                    // With a null client the WebView keeps its default handling.
                    client?.run {
                        webViewClient = this
                    }
                }
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}
