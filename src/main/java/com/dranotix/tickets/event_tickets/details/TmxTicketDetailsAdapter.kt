/*
 * A RecyclerView adapter that turns one EventTicket into rows of ticket details, built from the
 * label/value pairs that TmxTicketDetailsHelper.getTicketData returns. getItemViewType picks a row
 * kind from the runtime class of each pair's value. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the same pair. The pair list is built lazily and can
 * be replaced in place through swapData, which sends no change notification of its own.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager

class TmxTicketDetailsAdapter(
    context: Context, ticketData: EventTicket, private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val configManager:ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }
    /**
     * Built on first access, which is usually the first getItemCount call, so the helper only runs
     * once the list is read. It is mutable so that swapData can refill this same list instead of
     * assigning a new one.
     */
    private val values:MutableList<Pair<String, Any>> by lazy {
        TmxTicketDetailsHelper.getTicketData(configManager, context, ticketData).toMutableList()
    }

    /**
     * The row kind follows the value's runtime type: a String gives STANDARD_SECTION, a
     * TicketDetailsHostUSCAWithGA gives HOST_USCA_WITH_GA_SECTION, and a TermsAndConditions gives
     * TERMS_SECTION. Any other value gives -1, and so does a List that is empty or whose first
     * element is not a BreakdownPrice.
     */
    override fun getItemViewType(position: Int): Int {
        return when(values[position].second) {
            is String -> STANDARD_SECTION
            is List<*> -> {
                val list = values[position].second as List<*>
                // Only the first element is checked here, and the binder later keeps just the
                // BreakdownPrice entries through filterIsInstance.
                if (list.isNotEmpty() && list.first() is TmxEventTicketsResponseBody.BreakdownPrice)
                    PRICE_SECTION
                else
                    -1
            }
            is TicketDetailsHostUSCAWithGA -> HOST_USCA_WITH_GA_SECTION
            is TmxTicketDetailsHelper.TermsAndConditions -> TERMS_SECTION
            else -> {
                -1
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch takes both STANDARD_SECTION and -1, so an unknown value still gets the
        // plain key/value layout. For example, an empty list gives -1, uses this layout, and shows
        // only its label.
        return when(viewType){
            PRICE_SECTION -> PriceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tickets_fragment_ticketdetailsitem_price, parent, false
                )
            )
            HOST_USCA_WITH_GA_SECTION -> HostUSCAWithGAViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga, parent, false))
            TERMS_SECTION -> TermsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.tickets_fragment_tickettermsitem, parent, false))
            else -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        when (holder) {
            is ViewHolder -> {
                holder.ticketAttributeKey.text = item.first
                item.second.let {
                    // Non-String values and empty strings both hide the value view. The else
                    // branch must set GONE explicitly, because a recycled holder may still be
                    // VISIBLE from an earlier row.
                    if (it is String && it.isNotEmpty()) {
                        holder.ticketAttributeValue.text = it
                        holder.ticketAttributeValue.visibility = View.VISIBLE
                    } else {
                        holder.ticketAttributeValue.visibility = View.GONE
                    }
                }
            }
            is PriceViewHolder -> {
                holder.ticketAttributeKey.text = item.first

                // A recycled PriceViewHolder still holds the breakdown views of its previous row,
                // so they are cleared first to avoid stacking duplicates.
                if (holder.priceLayout.childCount > 0) {
                    holder.priceLayout.removeAllViews()
                }
                val itemList = item.second as? List<*>
                itemList?.let { list ->
                    list.filterIsInstance<TmxEventTicketsResponseBody.BreakdownPrice>().forEachIndexed { index, breakdownPrice ->
                        val priceOptionView = PriceBreakdownItemView(holder.itemView.context)
                        holder.priceLayout.addView(priceOptionView)
                        priceOptionView.bind(
                            when (val description = breakdownPrice.description) {
                                is TmxEventTicketsResponseBody.BreakdownPrice.Description.Specified -> {
                                    holder.itemView.context.resources.getString(description.stringRes)
                                }
                                is TmxEventTicketsResponseBody.BreakdownPrice.Description.Unspecified -> {
                                    description.text
                                }
                                // A missing description passes null to bind, and the currency and
                                // amount are still shown.
                                null -> null
                            },
                            breakdownPrice.currency,
                            breakdownPrice.amount)
                        // index counts only the BreakdownPrice entries, while lastIndex counts the
                        // whole list. When every element is a BreakdownPrice, the final one gets
                        // the total style.
                        if (index == list.lastIndex)
                            priceOptionView.setTotalStyle()
                    }
                }
            }
            is HostUSCAWithGAViewHolder -> {
                // If the value is not this type, the safe cast yields null and the TextView's text
                // is set to null.
                val ticketDetailsHostUSCAWithGA = item.second as? TicketDetailsHostUSCAWithGA
                holder.seatTextView.text = ticketDetailsHostUSCAWithGA?.section
            }
            is TermsViewHolder -> {
                // The text always comes from a fixed string resource, whatever the
                // TermsAndConditions value holds.
                holder.termsTextView.text = resources.getString(R.string.tickets_event_ticket_details_terms_and_conditions_value)
            }
        }
    }

    override fun getItemCount(): Int = values.size

    /**
     * Refills the list from fresh ticket data but calls no notify method, so the caller must
     * notify the adapter afterwards. If the list was never read, values.clear() first builds it
     * from the constructor data and then discards it.
     */
    fun swapData(context: Context, ticketData: EventTicket) {
        values.clear()
        values.addAll(
            TmxTicketDetailsHelper.getTicketData(
                ConfigManager.getInstance(context), context, ticketData
            )
        )
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)!!
        val ticketAttributeValue: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_value)!!

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)!!
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)!!
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)!!
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)!!
    }

    /**
     * The four row types are the consecutive values 0 to 3, and the -1 from getItemViewType falls
     * outside all of them.
     */
    companion object {
        private const val STANDARD_SECTION = 0
        private const val PRICE_SECTION = STANDARD_SECTION + 1
        private const val HOST_USCA_WITH_GA_SECTION = PRICE_SECTION + 1
        private const val TERMS_SECTION = HOST_USCA_WITH_GA_SECTION + 1
    }
}
