/*
 * A yes/no dialog fragment. On yes, it reads the ticket from the file named in its arguments and
 * sends a DELETE for that ticket's posting through the shared request queue. The outcome goes to
 * the listener set by setListener, and newInstance is how arguments are supplied.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.source
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.PresenceSdkFileUtils

/** Asks before taking a listed ticket off sale, then deletes its posting. */
class TmxCancelResaleView : DialogFragment() {
    /**
     * The listener is held only in memory, so a recreated fragment has none until setListener is
     * called again.
     */
    private var listener: TmxCancelResaleListener? = null

    fun setListener(listener: TmxCancelResaleListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_cancel_listing_message)
            .setNegativeButton(R.string.tickets_cancel_dialog_no, null)
            .setPositiveButton(R.string.tickets_cancel_dialog_yes) { _, _ -> cancelPosting() }
            .create()

    private fun cancelPosting() {
        val context = requireContext().applicationContext
        // Only the first ticket of the list stored under the "cancelled_event_ticket" argument is
        // used.
        val ticket = PresenceSdkFileUtils.retrieveTicketList(context, requireArguments().getString("cancelled_event_ticket")).firstOrNull()
        // With no ticket or no posting id, the listener gets an error and no request is sent. The
        // trailing Unit only makes the expression's type fit.
        val postingId = ticket?.mPosting?.mPostingId ?: return listener?.onCancelResaleError() ?: Unit
        // The listener is copied to a local, so the request callbacks use the one present when the
        // request was built.
        val listener = listener
        val request = TmxNetworkRequest(context, Request.Method.DELETE,
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/postings/$postingId.json", null,
            { listener?.onCancelResaleResponse(postingId) }, { listener?.onCancelResaleError() })
        // Exactly one of the two request modes is enabled, chosen by whether the ticket's source
        // is ARCHTICS.
        request.enableArchticsRequest(ticket.source == com.dranotix.tickets.eventlist.EventSource.ARCHTICS)
        request.enableHostRequest(ticket.source != com.dranotix.tickets.eventlist.EventSource.ARCHTICS)
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = TmxCancelResaleView().apply { arguments = args }
    }
}
