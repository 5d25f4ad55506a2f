/*
 * Hosts a WebView inside Compose that loads a URL, optionally after first wiping cookies, cache,
 * history and form data. The factory builds and configures the view once, and update runs on each
 * recomposition. The view's tag passes the URL between them: a non-null tag means clearing is
 * still running, so the URL is parked there until the cookie callback loads it.
 */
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
    AndroidView(
        factory = {
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true

                if (clearCookies) {
                    // The client is set before cookie removal starts, and the page is loaded
                    // only once that callback runs.
                    client?.run {
                        webViewClient = this
                    }
                    // Unit marks clearing as pending, so an update that arrives before the
                    // callback stores the URL instead of loading it.
                    tag = Unit
                    CookieManager.getInstance().removeAllCookies {
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        clearHistory()
                        clearCache(true)
                        clearFormData()

                        // This is null when no update has parked a URL yet, and then nothing loads
                        // here; setting tag to null lets later updates load directly.
                        val pendingUrl = tag as? String
                        tag = null
                        pendingUrl?.let { loadUrl(it) }
                    }
                } else {
                    client?.run {
                        webViewClient = this
                    }
                }
            }
        },
        update = {
            if (it.tag == null) it.loadUrl(url) else it.tag = url
        }
    )
}
