/*
 * Stores the ticket id under wallet_ticket_id in the private EventTicketsView preferences; apply
 * returns before the write reaches disk.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context

/** Keeps the ticket being saved to the wallet while the sign-in page is open. */
fun persistTicketId(activity: Activity, ticketId: String) {
    activity.getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE).edit().putString("wallet_ticket_id", ticketId).apply()
}
