/*
 * Flattens the section-and-row groups into one list of check box rows, with an optional text row
 * first. It only shows the selection given through selectGroup. A tap sends the seat and the
 * selection as it stands to onSeatClicked, and a new selection appears only once selectGroup is
 * called with it.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** The seats of each group, one check box a seat, below an optional info line; a tap asks the fragment to select it. */
class TmxSpecificSeatGroupAdapter(
    private val context: Context,
    private val onSeatClicked: (String?, TmxEventTicketsResponseBody.EventTicket?, String?, List<TmxEventTicketsResponseBody.EventTicket>?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each seat paired with its group key in map order; after skipping the info row, a position
     * indexes straight into this list.
     */
    private var seats: List<Pair<String, TmxEventTicketsResponseBody.EventTicket>> = emptyList()
    /**
     * The groups as last given, which getSelectedTicketsForTransferBySeatGroup searches.
     */
    private var groups: Map<String, List<TmxEventTicketsResponseBody.EventTicket>> = emptyMap()
    private var infoText: String? = null
    private var selectedGroupId: String? = null
    /**
     * Stored as given; check states match it by ticket id, and only within selectedGroupId.
     */
    private var selectedTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()

    fun updateTicketsMap(map: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>) {
        groups = map
        // Example: {A:[t1,t2], B:[t3]} gives (A,t1), (A,t2), (B,t3).
        seats = map.flatMap { (key, tickets) -> tickets.map { key to it } }
        notifyDataSetChanged()
    }

    fun setMInfoText(text: String?) {
        infoText = text
        notifyDataSetChanged()
    }

    fun selectGroup(groupKey: String?, tickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        selectedGroupId = groupKey
        selectedTickets = tickets.orEmpty()
        notifyDataSetChanged()
    }

    fun getSelectedTickets(): List<TmxEventTicketsResponseBody.EventTicket> = selectedTickets

    fun getSelectedGroupId(): String? = selectedGroupId

    /**
     * Drops tickets whose id is in no group and keys each remaining one by the first group, in map
     * order, that holds its id; each ticket scans every group.
     */
    fun getSelectedTicketsForTransferBySeatGroup(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ): Map<String, List<TmxEventTicketsResponseBody.EventTicket>> =
        tickets.filter { ticket -> groups.values.any { group -> group.any { it.mTicketId == ticket.mTicketId } } }
            .groupBy { ticket -> groups.entries.first { (_, group) -> group.any { it.mTicketId == ticket.mTicketId } }.key }

    private val hasInfo get() = !infoText.isNullOrEmpty()

    /**
     * One extra row when there is info text; an empty string counts as none.
     */
    override fun getItemCount() = seats.size + if (hasInfo) 1 else 0

    /**
     * The info row, when present, is always position 0.
     */
    override fun getItemViewType(position: Int) = if (hasInfo && position == 0) INFO else SEAT

    /**
     * Views are built in code without a layout, and the holder carries no fields of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == INFO) TextView(context) else CheckBox(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == INFO) {
            (holder.itemView as TextView).text = infoText
            return
        }
        // With an info row, position 3 maps to seats[2].
        val (groupKey, ticket) = seats[position - if (hasInfo) 1 else 0]
        with(holder.itemView as CheckBox) {
            text = context.getString(R.string.tickets_transfer_seat_item, ticket.mSectionLabel, ticket.mRowLabel, ticket.mSeatLabel)
            // Cleared before isChecked so a checked-change listener left on a recycled box cannot
            // fire for the new state.
            setOnCheckedChangeListener(null)
            // Checked only when its group is the selected one and its ticket id is among the
            // selected tickets.
            isChecked = groupKey == selectedGroupId && selectedTickets.any { it.mTicketId == ticket.mTicketId }
            // A tap toggles the box by itself; rebinding the row sets it back to the adapter's
            // state until selectGroup sends the new selection.
            setOnClickListener {
                onSeatClicked(groupKey, ticket, selectedGroupId, selectedTickets)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * View type ids for the info row and the seat rows.
     */
    private companion object {
        const val INFO = 0
        const val SEAT = 1
    }
}
