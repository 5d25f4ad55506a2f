/*
 * Fetches the tickets of one order for an event from the host backend and reports them, converted,
 * to an EventTicketsListener. getOrderTickets stores the listener and queues a request built by
 * createEventTicketsRequest, whose success and error callbacks lead to processTicketsFromServer
 * and processError. The listener is a single shared field, so a second call replaces the listener
 * that a still-pending earlier request will report to.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils

class EventTicketsManager(val mContext: Context) {

    /**
     * Set in getOrderTickets before the request is queued, so the callbacks find it assigned.
     */
    private lateinit var eventTicketsListener: EventTicketsListener
    @JvmField
    internal val mHostAccessToken: String? = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance(mContext)

    fun getOrderTickets(mEventInfo: TmxEventListResponseBody.TmEvent, orderId: String, eventTicketsListener: EventTicketsListener) {
        this.eventTicketsListener = eventTicketsListener
        mRequestQueue.addNewRequest(createEventTicketsRequest(mEventInfo, orderId))
    }

    private fun createEventTicketsRequest(mEventInfo: TmxEventListResponseBody.TmEvent, orderId: String): TmxNetworkRequest {

        val requestBuilder = GetTicketsUrlBuilder
        val request = EventTicketsRequest(
            requestBuilder.buildCompleteEventTicketsUrl(
                EventSource.HOST, mEventInfo.mHostEventId,
                mEventInfo.mHostOrders, mEventInfo.tapEventId, mEventInfo.isSeriesChild(), orderId,
                null, ConfigManager.getInstance(mContext).mBarcodeV2Enabled, isNfcSupported(mContext),
                ConfigManager.getInstance(mContext).hostEnvironment
            ),
            this,
            mContext,
            Response.Listener<String> { response -> processTicketsFromServer(response, orderId) },
            Response.ErrorListener { error -> processError(error, orderId) })
        // Host request mode is switched on only when a non-empty host access token existed at
        // construction.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken))
        request.tag = RequestTag.GET_EVENT_ORDER
        return request
    }

    private fun processTicketsFromServer(response: String, orderId: String) {
        // An empty body ends processing without telling the listener of either success or failure.
        if (TextUtils.isEmpty(response)) return

        val eventTicketsPsdkList = ArrayList<EventTicket>()
        val tmxEventTicketsResponse = TmxEventTicketsResponseBody.fromJson(response)
        if (tmxEventTicketsResponse != null) {
            // Clock sync starts before the ticket list is checked, so it runs even if that list
            // turns out null.
            if (tmxEventTicketsResponse.hasRotatingEntryTicket()) {
                //start syncing clock
                CommonUtils.getSecureEntryClock(mContext).syncTime()
            }

            val eventTicketList = tmxEventTicketsResponse.tickets
            if (eventTicketList != null) {
                //convert TmxEventTicketsResponseBody.EventTicket to PSDK's EventTicket and send back to caller
                eventTicketList.mapTo(eventTicketsPsdkList) { eventTicket ->
                    convertToPSDKEventTicket(eventTicket)
                }
                // Reached only when the parsed ticket list is non-null; an empty list still
                // reports success with no tickets. A null parse result or null list reports
                // nothing.
                eventTicketsListener.onEventTicketsSuccess(eventTicketsPsdkList)
            }
        }
    }

    private fun processError(error: VolleyError, orderId: String) {
        // The message may be null, and orderId is not passed on to the listener.
        eventTicketsListener.onEventTicketsFailure(error.message)
    }
}
