/*
 * Builds an intent that opens the order upgrade web page with a login cookie. The host comes from
 * getBaseHostUrl, with the FR locale when ConfigManager reports Canada and US otherwise.
 * openWebWithCookie appends the order and event IDs and hands the URL to a shared CookieResolver.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseHostUrl

class EDPWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
    configManager: ConfigManager
) {

    private val webLocale = if (configManager.isCanada)
        WebLocaleType.FR else WebLocaleType.US

    /**
     * Computed on the first openWebWithCookie call and reused for this instance.
     */
    private val basePath : String by lazy {
        getBaseHostUrl(context = context, webActionPrefix = WebActionPrefix.OTHERS, locale = webLocale)
    }


    fun openWebWithCookie(eventId: String, orderId: String, title: String?):Intent {
        val url = "$basePath/user/order/$orderId/${eventId}/view?purchaseType=upgrade&f_appview=true&f_app=true"
        return cookieResolver.openWebWithCookie(context, TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            url, COOKIE_NAME, eventSource, title, true)
    }

    companion object {
        private const val COOKIE_NAME = "SOTC"
        /**
         * One resolver is shared by every instance through the companion object.
         */
        private val cookieResolver = CookieResolver()
    }
}
