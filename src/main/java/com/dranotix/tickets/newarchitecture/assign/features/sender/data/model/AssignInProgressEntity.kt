/*
 * Maps the domain AssignInProgress to its stored form, converting the operation, owner ticket,
 * dependant tickets and assignees, with each null field staying null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

fun AssignInProgress.toData(): AssignInProgressEntity {
    // Only id and url are copied into the operation, so AssignOperationEntity.status takes its
    // null default.
    return AssignInProgressEntity(
        assignOperation = assignOperation?.let { AssignOperationEntity(it.id, it.url) },
        ownerTicket = ownerTicket?.let(Ticket::toData),
        ownerDependantTickets = ownerDependantTickets?.map(Ticket::toData),
        assignees = assignees?.map(Assignee::toData)
    )
}

data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity?,
    val ownerTicket: TicketEntity?,
    val ownerDependantTickets: List<TicketEntity>?,
    val assignees: List<AssigneeEntity>?
)
