/*
 * Two reporting calls; TmxProxyAnalyticsApi implements them by passing each one on to the host's
 * listener.
 */
package com.dranotix.tickets.eventanalytic

/** What the barcode screen reports: each time a barcode shows and each ticket saved to a wallet. */
interface AnalyticsApi {
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)
    fun trackWallet(eventId: String)
}
