/*
 * Loads the event list through TmxEventListRepoImpl and hands the parsed events to an
 * EventsListener. The network listener is built once in init; it sends responses to handleResponse
 * and errors straight to the current EventsListener. getEvents must store the listener before
 * calling the repo, so that either callback finds it set.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.Log

class EventsManager(val mContext: Context) {
    private val TAG = "EventsManager"
    private lateinit var eventsListener: EventsListener
    private val eventListRepo: TmxEventListRepo
    private val mEventsNetworkListener: TmxNetworkRequestListener

    init {
        eventListRepo = TmxEventListRepoImpl(mContext, TmxNetworkRequestQueue.getInstance(mContext))
        mEventsNetworkListener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String) {
                Log.d(TAG, "onResponse() called with: response = [$response]")
                handleResponse(response)
            }

            override fun onError(statusCode: Int, error: String) {
                Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
                // A status of -1 with an empty message is only logged here; failure is still
                // reported below with that empty string.
                if (statusCode == -1 && TextUtils.isEmpty(error)) {
                    Log.d(TAG, "Volley reports an empty error")
                }
                eventsListener.onEventsFailure(error)
            }
        }
    }

    fun getEvents(eventsListener: EventsListener) {
        this.eventsListener = eventsListener
        eventListRepo.getEventList(mEventsNetworkListener)
    }

    private fun handleResponse(response: String) {
        val parsedEvents = ArrayList<TmxEventListResponseBody.TmEvent>()
        // JSON that does not parse returns silently, so neither success nor failure reaches the
        // listener.
        val responseBody = TmxEventListResponseBody.fromJson(response) ?: return
        for (event in responseBody.events) {
            // Each event gets the fixed host member filter before being passed on.
            event.memberIdFilter = "*HOST*"
            parsedEvents.add(event)
        }
        eventsListener.onEventsSuccess(parsedEvents)
    }
}
