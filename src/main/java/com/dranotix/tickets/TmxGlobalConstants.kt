/*
 * Process-wide settings exposed to Java as static fields. The URL fields start empty and stay so
 * until the settings fill them in at runtime. getEnvironment reads TicketsSDKSingleton on each
 * call, so it always reflects the current environment.
 */
package com.dranotix.tickets

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object TmxGlobalConstants {
    /** Set from the tickets_tmx_base_url setting when the SDK's ConfigManager starts. */
    @JvmField
    var TMX_BASE_URL = ""
    const val TMX_URL_CONFIG = "tmx"

    /** The account pages and the domain of their sign-in cookie, from the tickets_host_account_url setting. */
    @JvmField
    var HOST_MY_TICKETMASTER = ""
    @JvmField
    var HOST_AM_DOMAIN_COOKIE = ""
    /** The teams' account manager pages, from the tickets_host_am_url setting. */
    @JvmField
    var HOST_AM_TICKETMASTER = ""

    @JvmStatic
    fun getEnvironment(): TicketsSDKSingleton.SDKEnvironment = TicketsSDKSingleton.environment
}
