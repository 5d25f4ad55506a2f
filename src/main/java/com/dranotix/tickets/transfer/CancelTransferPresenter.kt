/*
 * Cancels one sent transfer by queuing a DELETE for it on the shared request queue and reporting
 * the outcome to a listener. The view supplies the context and records the analytics event before
 * the listener hears of a success. setListener and clearState swap the listener, but a call
 * already under way keeps the one it started with.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.google.gson.Gson

/** Calls a sent transfer back: the service's answer goes to the listener that opened the dialog. */
class CancelTransferPresenter(private val view: CancelTransferView, private val arguments: Bundle?) {
    private var listener: TmxCancelTransferListener? = null

    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    fun clearState() {
        listener = null
    }

    fun cancelTransfer(
        transferId: String?, orderId: String?, source: EventSource?, isStreamingEvent: Boolean,
        eventId: String?, eventCode: String?, encodedOrderId: String?
    ) {
        val listener = listener
        // A null transfer id fails at once and no request is sent.
        if (transferId == null) return listener?.onTransferCancelError() ?: Unit
        val context = view.requireContext().applicationContext
        val request = TmxNetworkRequest(context, Request.Method.DELETE,
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/$transferId.json", null,
            { body ->
                view.sendTransferCancelAnalyticEvent()
                // The body is parsed with Gson; the source is handed back so the listener knows
                // which backend the cancel went to.
                listener?.onTransferCancelResponse(Gson().fromJson(body, TmxCancelTransferResponseBody::class.java), source)
            },
            { listener?.onTransferCancelError() })
        // Exactly one backend flag is set: Archtics for an Archtics source, host for any other,
        // null included.
        request.enableArchticsRequest(source == EventSource.ARCHTICS)
        request.enableHostRequest(source != EventSource.ARCHTICS)
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }
}
