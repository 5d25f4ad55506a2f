/*
 * Implemented by the host to open an event's help from the given activity.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity

/** The host's help page for an event, from the tickets screens' menus. */
interface ContextMenuListener {
    fun openHelp(activity: Activity, eventId: String)
}
