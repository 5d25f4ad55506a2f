/*
 * Groups tickets for an owner edit: every ticket, the owner's own ticket, its dependants and
 * untaken ones.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class EditOwnerTickets(
    val allTickets: List<Ticket>,
    val ownerTicket: Ticket?,
    val ownerDependants: List<Ticket>?,
    val untakenTickets: List<Ticket>?
)
