/*
 * Builds the account pages' base URL from the host constant with its trailing slashes removed,
 * then the language path, then the action path: FR with OTHERS appends /fr/manage, while US with
 * ORDERS appends nothing.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants

/** The language of the account web pages: the US site, or its French pages for Canada. */
enum class WebLocaleType(val path: String) {
    US(""),
    FR("/fr"),
}

/** Order pages sit at the account's root; the other pages (upgrades, a host's orders) under /manage. */
enum class WebActionPrefix(val path: String) {
    ORDERS(""),
    OTHERS("/manage"),
}

/** The account pages' base URL (tickets_host_account_url) for the action and language, without a closing slash. */
fun getBaseHostUrl(context: Context, webActionPrefix: WebActionPrefix, locale: WebLocaleType): String =
    TmxGlobalConstants.HOST_MY_TICKETMASTER.trimEnd('/') + locale.path + webActionPrefix.path

/** The domain that the account pages' sign-in cookie is set for. */
fun getBaseCookie(locale: WebLocaleType): String = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE
