/*
 * Builds intents that open account web pages with the session cookie set for the host cookie
 * domain, using a fixed tag and the given event source.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver

/** The account's listing pages, opened signed in. */
class NAMWebPageSettings(private val context: Context, private val eventSource: EventSource?) {
    val basePath: String get() = TmxGlobalConstants.HOST_MY_TICKETMASTER

    fun openWebWithCookie(url: String, title: String?): Intent =
        CookieResolver().openWebWithCookie(context, TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, url, "SOTC", eventSource, title, true)
}
