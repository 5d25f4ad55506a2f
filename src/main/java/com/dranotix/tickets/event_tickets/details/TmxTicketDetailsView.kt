package com.dranotix.tickets.event_tickets.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** A ticket's details: its seat, type, barcode and order. */
class TmxTicketDetailsView : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ticket = requireArguments().getSerializable(TICKET) as TmxEventTicketsResponseBody.EventTicket
        val lines = listOfNotNull(
            ticket.mSectionLabel?.let { getString(R.string.tickets_section_label) + " " + it },
            ticket.mRowLabel?.let { getString(R.string.tickets_row_label) + " " + it },
            ticket.mSeatLabel?.let { getString(R.string.tickets_seat_label) + " " + it },
            ticket.mTicketTypeDescription, ticket.mOrderId)
        return AlertDialog.Builder(requireContext())
            .setTitle(ticket.mEventName)
            .setMessage(lines.joinToString("\n"))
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
