/*
 * Callbacks from TmxCancelResaleView: the posting id on success, or an error.
 */
package com.dranotix.tickets.resale

/** Told how taking a listed ticket off sale ended. */
interface TmxCancelResaleListener {
    fun onCancelResaleResponse(postingId: String?)
    fun onCancelResaleError()
}
