/*
 * Builds, but doesn't start, an explicit intent for the SimpleWebView class that carries the URL
 * in the simple_webView_URL extra.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent

/** Opens a web page in the SDK's own web view. */
object TmxWebUriHelper {
    @JvmStatic
    fun openWebUriWebView(context: Context, url: String): Intent =
        Intent().setClassName(context, "com.dranotix.tickets.util.SimpleWebView").putExtra("simple_webView_URL", url)
}
