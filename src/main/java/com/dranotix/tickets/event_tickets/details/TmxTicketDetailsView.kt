/*
 * Shows one ticket's details as an alert dialog that wraps a RecyclerView. The list's adapter
 * builds its rows from the ticket passed in the arguments. The title is the event name, or a
 * generic details title when that is null, and the OK button just closes the dialog.
 */
package com.dranotix.tickets.event_tickets.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** A ticket's details: its seat, type, order, price breakdown and terms. */
class TmxTicketDetailsView : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast fails unless the fragment was made through newInstance, which stores the ticket
        // under TICKET.
        val ticket = requireArguments().getSerializable(TICKET) as TmxEventTicketsResponseBody.EventTicket
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TmxTicketDetailsAdapter(context, ticket, resources)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(ticket.mEventName ?: getString(R.string.tickets_ticket_details))
            .setView(list)
            .setPositiveButton(R.string.tickets_okay, null)
            .create()
    }

    companion object {
        private const val TICKET = "ticket_info"

        @JvmStatic
        fun newInstance(style: Int, ticket: TmxEventTicketsResponseBody.EventTicket, position: Int) =
            TmxTicketDetailsView().apply { arguments = bundleOf("style" to style, TICKET to ticket, "position" to position) }
    }
}
