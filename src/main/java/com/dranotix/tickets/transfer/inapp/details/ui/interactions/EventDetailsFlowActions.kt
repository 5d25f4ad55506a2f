/*
 * Lets the details screen report that an invite's tickets were accepted.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

interface EventDetailsFlowActions {
    fun onTicketAccepted()
}
