/*
 * Carries tickets for an assignment step: all tickets, the required assignee ticket, selected
 * dependants and untaken ones.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class EditStep3
    (
        val allTickets: List<Ticket>,
        val assigneeTicket: Ticket,
        val selectedDependants: List<Ticket>?,
        val untakenTickets: List<Ticket>?
)
