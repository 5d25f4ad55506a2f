package com.dranotix.tickets

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object TmxGlobalConstants {
    /** Set from the tickets_tmx_base_url setting when the SDK's ConfigManager starts. */
    @JvmField
    var TMX_BASE_URL = ""
    const val TMX_URL_CONFIG = "tmx"

    @JvmStatic
    fun getEnvironment(): TicketsSDKSingleton.SDKEnvironment = TicketsSDKSingleton.environment
}
