/*
 * Builds a RecyclerView list whose rows are vertical LinearLayouts made in code, with no layout
 * files. The swap and set methods replace a backing list and redraw every row. getItemViewType
 * derives a row's type from its position alone, and onCreateViewHolder builds the children for
 * that type. onBindViewHolder then reads those children by index, so the two methods must agree on
 * the child order.
 */
package com.dranotix.tickets.eventlist

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.util.DateUtil

/** Pending invites first, then the events, or one row saying there are none. */
class TmxEventListAdapter(
    private var events: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener,
    private val onRefresh: () -> Unit,
    private val inviteCallback: InviteViewCallback,
    private val assignFlowEnabled: Boolean
) : RecyclerView.Adapter<TmxEventListAdapter.RowHolder>() {

    /**
     * Always occupies the first invites.size positions, ahead of events or the placeholder.
     */
    private var invites: List<InviteItem> = emptyList()
    /**
     * While true the events list is ignored and exactly one placeholder row follows the invites.
     */
    private var noEvents = false

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * Leaves the no-events state so the new events show; the current invites are kept.
     */
    fun swapList(events: List<TmxEventListModel.EventInfo>) {
        this.events = events
        noEvents = false
        notifyDataSetChanged()
    }

    fun swapInviteList(data: List<InviteItem>) {
        invites = data
        notifyDataSetChanged()
    }

    /**
     * Events are emptied too, so the single placeholder row is all that follows the invites.
     */
    fun setNoEventsState() {
        events = emptyList()
        noEvents = true
        notifyDataSetChanged()
    }

    /**
     * Throws NoSuchElementException when no invite has that id; with duplicate ids the first one
     * wins.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem = invites.first { it.inviteId == inviteId }

    /**
     * Example: 2 invites and 5 events give 7 rows; 2 invites in the no-events state give 3.
     */
    override fun getItemCount() = invites.size + if (noEvents) 1 else events.size

    /**
     * Example: with 2 invites, positions 0 and 1 are invites and position 2 is the placeholder or
     * the first event, depending on noEvents.
     */
    override fun getItemViewType(position: Int) = when {
        position < invites.size -> TYPE_INVITE
        noEvents -> TYPE_NO_EVENTS
        else -> TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.tickets_event_row_padding)
            setPadding(padding, padding, padding, padding)
        }
        // Children 0 and 1 are the title and subtitle that onBindViewHolder reads by index.
        repeat(2) { row.addView(TextView(parent.context)) }
        // Only invite and placeholder rows get a Button at index 2; event rows have none, so child
        // 2 must never be cast on an event row.
        if (viewType != TYPE_EVENT) row.addView(Button(parent.context))
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.row.context
        val title = holder.row.getChildAt(0) as TextView
        val subtitle = holder.row.getChildAt(1) as TextView
        // Uses the same type rule as creation, so each holder always has the children this branch
        // casts.
        when (getItemViewType(position)) {
            TYPE_INVITE -> {
                val invite = invites[position]
                // Falls back from the sender's name to their email, then to an empty string.
                title.text = context.getString(R.string.tickets_invite_title, invite.senderName ?: invite.senderEmail ?: "")
                subtitle.text = invite.eventName
                // Listeners are set again on every bind because RecyclerView reuses holders for
                // other positions of the same type.
                holder.row.setOnClickListener { inviteCallback.onDetails(invite) }
                (holder.row.getChildAt(2) as Button).apply {
                    text = context.getString(R.string.tickets_assign_accept)
                    setOnClickListener { inviteCallback.onAccept(invite) }
                }
            }
            TYPE_NO_EVENTS -> {
                title.text = context.getString(R.string.tickets_no_events)
                subtitle.text = ""
                (holder.row.getChildAt(2) as Button).apply {
                    text = context.getString(R.string.tickets_tmx_error_view_button_refresh)
                    setOnClickListener { onRefresh() }
                }
            }
            else -> {
                // Events start after the invites, so with 2 invites position 2 maps to events[0].
                val event = events[position - invites.size]
                title.text = event.mEventName
                // Null parts are dropped before joining, so a null venue leaves the date alone
                // without a trailing separator.
                subtitle.text = listOfNotNull(DateUtil.getFormattedDate(event.mEventDate), event.mVenueName)
                    .joinToString(" · ")
                holder.row.setOnClickListener { listener.onListFragmentInteraction(event) }
            }
        }
    }

    /**
     * View type ids; onCreateViewHolder builds a different set of children for each.
     */
    private companion object {
        const val TYPE_INVITE = 0
        const val TYPE_EVENT = 1
        const val TYPE_NO_EVENTS = 2
    }
}
