/*
 * Date helpers built on TmxEventListModel.parseDate, which gives epoch milliseconds or null for a
 * date string, plus a relative "ago" text built from plural resources.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import java.text.DateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtil {
    /** An ISO date as the device's medium date and short time; text that is no date is returned as is. */
    @JvmStatic
    fun getFormattedDate(date: String?): String? {
        val time = date?.let { TmxEventListModel.parseDate(it) } ?: return date
        // Formats in the device's default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
    }

    /** The event's start as a date-time in UTC, or null for a missing or unreadable date. */
    @JvmStatic
    fun getEventStartDate(date: String?): ZonedDateTime? =
        date?.let { TmxEventListModel.parseDate(it) }?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }

    /**
     * Reads the UTC date-time field of the event date; a null date gives null.
     */
    @JvmStatic
    fun getEventStartDate(date: TmxEventTicketsResponseBody.EventDate?): ZonedDateTime? = getEventStartDate(date?.mDateTimeUtc)

    /** How long ago [lastUpdated] was, in the largest whole unit. */
    @JvmStatic
    fun makeIntervalTimeText(context: Context?, lastUpdated: Long): String {
        // Clamped at 0, so a time in the future reads as 0 minutes.
        val elapsed = (System.currentTimeMillis() - lastUpdated).coerceAtLeast(0)
        // A null context gives an empty text.
        val resources = context?.resources ?: return ""
        val days = TimeUnit.MILLISECONDS.toDays(elapsed).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(elapsed).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed).toInt()
        // Example: 26 hours ago gives 1 day, 90 minutes gives 1 hour and 30 seconds gives 0
        // minutes, each through its plural resource.
        return when {
            days > 0 -> resources.getQuantityString(R.plurals.tickets_days_ago, days, days)
            hours > 0 -> resources.getQuantityString(R.plurals.tickets_hours_ago, hours, hours)
            else -> resources.getQuantityString(R.plurals.tickets_minutes_ago, minutes, minutes)
        }
    }
}
