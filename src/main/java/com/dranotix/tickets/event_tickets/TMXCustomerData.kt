/*
 * Holds a customer id and the parts of a name. The name's string form joins the non-empty parts
 * with single spaces.
 */
package com.dranotix.tickets.event_tickets

/** The ticket holder the barcode screen names, with the customer reference number. */
data class TMXCustomerData(val id: String?, val displayName: CustomerDisplayName) {
    data class CustomerDisplayName(val title: String?, val firstName: String?, val lastName: String?) {
        /**
         * For example, title null, first "A" and last "B" give "A B"; if every part is empty, the
         * result is an empty string.
         */
        override fun toString() = listOf(title, firstName, lastName).filter { !it.isNullOrEmpty() }.joinToString(" ")
    }
}
