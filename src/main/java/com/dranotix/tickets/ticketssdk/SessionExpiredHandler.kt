/*
 * A single no-argument callback the host implements for an expired session.
 */
package com.dranotix.tickets.ticketssdk

interface SessionExpiredHandler {
    fun onSessionExpired()
}
