/*
 * Sits between the event list screen and its data. fetchEvents asks the repo for the events,
 * parses the body, stamps the events and saves them to a local file, optionally hands them to the
 * tickets prefetcher, and then calls back. getCachedEvents and updateEvent read and rewrite that
 * same file. buildEventsData turns stored events into EventInfo values split into upcoming and
 * past groups.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.network.TmxNetworkRequestListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TmxEventListModel(
    private val context: Context?,
    private val repo: TmxEventListRepo,
    private val prefetchEnabled: Boolean,
    private val storage: TmxListDataStorage<TmxEventListResponseBody.TmEvent>
) {

    /**
     * Parcelable view of one event, built by toEventInfo; mTicketCount is mutable so a changed
     * count can be written back through updateEvent.
     */
    @Parcelize
    data class EventInfo(
        val mEventId: String?,
        val mEventName: String?,
        val mEventDate: String?,
        val mVenueName: String?,
        val mImageUrl: String?,
        val mSource: EventSource?,
        val mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
        val tapEventId: String?,
        val isSeriesChild: Boolean,
        var mTicketCount: Int,
        val mCountry: String?
    ) : Parcelable {
        val isSportXREvent: Boolean get() = mSource == EventSource.SPORTXR

        /** Set for UK and Mexico events, whose tickets are looked up by their reference order. */
        @IgnoredOnParcel
        var mUseTmtt: Boolean = false
    }

    /**
     * An empty or missing file reads as an empty list.
     */
    fun getCachedEvents(): List<TmxEventListResponseBody.TmEvent> =
        storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME) ?: emptyList()

    /**
     * Fetches the events, stores them in the events file and starts the tickets prefetch; a body
     * that can't be read counts as a failure.
     */
    fun fetchEvents(
        onSuccess: (TmxEventListResponseBody) -> Unit,
        onError: (statusCode: Int, error: String?) -> Unit
    ) {
        repo.getEventList(object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                // A null response, or one that fromJson turns into null, goes to onError with
                // status -1 and the raw response as the message.
                val body = response?.let { TmxEventListResponseBody.fromJson(it) }
                if (body == null) {
                    onError(-1, response)
                    return
                }
                // All events of one response share a single timestamp, set before saving so the
                // stored copies carry it.
                val lastUpdate = System.currentTimeMillis()
                body.events.forEach { it.lastUpdate = lastUpdate }
                // The file is written before onSuccess runs, so a callback that calls
                // getCachedEvents sees the new list.
                storage.storeLatestDataToLocalFile(body.events, TmxConstants.Events.EVENTLIST_SER_FILENAME)
                ErrorBannerHelper.logLastUpdate(context, "events_last_updated")
                if (prefetchEnabled && context != null) TmxTicketsPrefetcher.getInstance(context).prefetchTickets(body.events)
                onSuccess(body)
            }

            override fun onError(statusCode: Int, error: String?) {
                // A 401 also sends a local broadcast for the failure dialog; the caller's onError
                // still runs afterwards.
                if (statusCode == 401 && context != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("failureDialogBroadcast"))
                }
                onError(statusCode, error)
            }
        })
    }

    fun updateEvent(eventInfo: EventInfo) {
        val events = getCachedEvents()
        // Matches on getEventId, the host id for host events and the Archtics id otherwise; every
        // cached event with that id gets the new count, and the whole list is written back.
        events.filter { it.eventId == eventInfo.mEventId }.forEach { it.mTicketCount = eventInfo.mTicketCount }
        storage.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }

    /** Events dated before now are past; the rest, undated ones included, are upcoming. */
    fun buildEventsData(events: List<TmxEventListResponseBody.TmEvent>, now: Long = System.currentTimeMillis()): EventsData {
        // An event is past only if its date parses and is strictly before now: at now minus 1 ms
        // it is past, at exactly now it is upcoming, and an undated or unparseable one is
        // upcoming.
        val (past, upcoming) = events.map { toEventInfo(it) }.partition { info ->
            info.mEventDate?.let { parseDate(it) }?.let { it < now } ?: false
        }
        // Sorting compares the raw date strings; upcoming runs ascending with null dates first,
        // past runs newest first.
        return EventsData(EventData(upcoming.sortedBy { it.mEventDate }), EventData(past.sortedByDescending { it.mEventDate }))
    }

    companion object {
        /**
         * Copies the event field by field; mUseTmtt stays false here.
         */
        @JvmStatic
        fun toEventInfo(event: TmxEventListResponseBody.TmEvent) = EventInfo(
            event.eventId, event.mEventName, event.mEventDate, event.mVenueName, event.mImageUrl,
            event.source, event.hostOrders, event.tapEventId, event.isSeriesChild, event.mTicketCount, event.mCountry
        )

        /**
         * Accepts only a four-digit year, month, day, a literal T, time to the second and a
         * literal Z, read as UTC; anything else gives null. The formatter is built on each call,
         * so no instance is shared between callers.
         */
        @JvmStatic
        fun parseDate(date: String): Long? = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)?.time
        } catch (e: Exception) {
            null
        }
    }
}
