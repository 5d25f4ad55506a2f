/*
 * Builds the ordered label and value rows of a ticket's details screen. A value is a plain string,
 * a TicketDetailsHostUSCAWithGA, a list of BreakdownPrice or the TermsAndConditions marker, so
 * whoever shows the rows tells their kinds apart by type. Rows whose data is null are left out.
 * The terms row is the exception: it is always added, and always last.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/** The rows of a ticket's details: label and value, the price breakdown, and the terms. */
object TmxTicketDetailsHelper {
    /**
     * A marker with no data; the terms row carries it in place of text.
     */
    object TermsAndConditions

    /**
     * Charge types that have their own string; any other type falls back to the label sent with
     * the charge.
     */
    private val chargeNames = mapOf("FACE_VALUE" to R.string.tickets_price_face_value, "FEES" to R.string.tickets_price_fees,
        "TAXES" to R.string.tickets_price_taxes)

    fun getTicketData(configManager: ConfigManager, context: Context, ticket: TmxEventTicketsResponseBody.EventTicket): List<Pair<String, Any>> {
        val rows = mutableListOf<Pair<String, Any>>()
        // Host tickets in an environment that is neither isUKEnvironment nor isMx take the
        // combined section row below when they are general admission.
        val hostUSCA = ticket.getSource() == EventSource.HOST && !configManager.isUKEnvironment && !configManager.isMx
        // In that case one section row, built from the section label, replaces the separate
        // section, row and seat rows.
        if (hostUSCA && ticket.isSeatTypeGA) {
            rows += context.getString(R.string.tickets_section_label) to TicketDetailsHostUSCAWithGA(ticket.mSectionLabel)
        } else {
            ticket.mSectionLabel?.let { rows += context.getString(R.string.tickets_section_label) to it }
            ticket.mRowLabel?.let { rows += context.getString(R.string.tickets_row_label) to it }
            ticket.mSeatLabel?.let { rows += context.getString(R.string.tickets_seat_label) to it }
        }
        ticket.mTicketTypeDescription?.let { rows += context.getString(R.string.tickets_ticket_details_ticket_type) to it }
        ticket.mOrderId?.let { rows += context.getString(R.string.tickets_order_number) to it }
        // For example a FACE_VALUE charge of 50, a charge of another type of 5 and a total of 55
        // give three entries: a face-value entry, one carrying the charge's own label, and a total
        // entry last. All three use the price's currency.
        ticket.mPrice?.let { price ->
            val charges = price.charges.orEmpty().map {
                val description = chargeNames[it.type]?.let { name -> BreakdownPrice.Description.Specified(name) }
                    ?: BreakdownPrice.Description.Unspecified(it.label)
                BreakdownPrice(description, price.currency, it.amount)
            }
            val total = price.total?.let { BreakdownPrice(BreakdownPrice.Description.Specified(R.string.tickets_price_total), price.currency, it) }
            // The price row is skipped only when there are neither charges nor a total.
            if (charges.isNotEmpty() || total != null) rows += context.getString(R.string.tickets_price) to charges + listOfNotNull(total)
        }
        rows += context.getString(R.string.tickets_event_ticket_details_terms_and_conditions) to TermsAndConditions
        return rows
    }
}
