/*
 * Mutable static flags for Java callers, plus the event list's file name.
 */
package com.dranotix.tickets

object TmxConstants {
    @JvmField
    var sForceFlashSeats = false
    @JvmField
    var sForceUps = false

    object Events {
        const val EVENTLIST_SER_FILENAME = "presence_sdk_events.ser"
    }
}
