/*
 * Domain assignee: the ticket chosen for them, an optional contact and dependants, its operation,
 * and whether it is still pending.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Assignee(
    val contact: Contact?,
    val selectedTicket: Ticket,
    val status: Status,
    val dependantTickets: List<Ticket>?,
    val assignOperation: AssignOperation?
) {
    enum class Status { PENDING, ACCEPTED }
}
