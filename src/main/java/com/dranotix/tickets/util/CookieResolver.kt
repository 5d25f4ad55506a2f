/*
 * Builds the intent for the SDK's web view after setting the access token as a cookie; callers
 * start the intent themselves.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/** Opens an account web page in the SDK's web view, signed in by the member's token set as a cookie of the domain. */
class CookieResolver {
    @JvmOverloads
    fun openWebWithCookie(
        context: Context, domain: String, url: String, pageTitle: String, eventSource: EventSource?,
        title: String? = null, observeState: Boolean = false
    ): Intent {
        // ARCHTICS events use that backend's token; a null or any other source uses HOST.
        val backend = if (eventSource == EventSource.ARCHTICS) TMLoginApi.BackendName.ARCHTICS else TMLoginApi.BackendName.HOST
        val token = TokenManager.getInstance(context).getAccessToken(backend)
        // The cookie is named pageTitle and its value is the token, set on domain before the
        // intent is returned.
        CookieManager.getInstance().setCookie(domain, "$pageTitle=$token")
        // Names the web view by class string and passes url, title, token and observeState as
        // extras.
        return Intent().setClassName(context, "com.dranotix.tickets.util.SimpleWebView")
            .putExtra("simple_webView_URL", url)
            .putExtra("simple_webView_TITLE", title)
            .putExtra("simple_webView_TOKEN", token)
            .putExtra("simple_webView_TOKEN_OBSERVE_STATE", observeState)
    }
}
