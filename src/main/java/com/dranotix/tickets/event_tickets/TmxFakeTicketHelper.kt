/*
 * Formats an event's start as a localized medium date, a middle dot and a time that follows the
 * device's 12- or 24-hour setting. Reading the event date string is left to DateUtil.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.text.format.DateFormat
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil
import java.util.Date

/** The date and time line of an event, as the tickets that stand for a missing order show it. */
class TmxFakeTicketHelper(private val context: Context, private val eventInfo: TmxEventListModel.EventInfo) {
    fun prepareEventDateTimeDescription(): String {
        // If DateUtil cannot read mEventDate, the raw string is shown instead, and a null date
        // becomes an empty line.
        val start = DateUtil.getEventStartDate(eventInfo.mEventDate) ?: return eventInfo.mEventDate.orEmpty()
        val date = Date(start.toInstant().toEpochMilli())
        return "${DateFormat.getMediumDateFormat(context).format(date)} · ${DateFormat.getTimeFormat(context).format(date)}"
    }
}
