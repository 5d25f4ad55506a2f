/*
 * Converts assignees between the domain Assignee and the stored AssigneeEntity in both directions.
 * Contact, tickets and operation go through their own converters, and nullable ones stay null.
 * Each status is matched by an exhaustive when, so a new constant in either Status enum fails to
 * compile until both blocks handle it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

fun AssigneeEntity.toDomain(): Assignee {
    // The stored operation's status is dropped; only its id and url reach the domain
    // AssignOperation.
    return Assignee(
        contact = contact?.toDomain(),
        selectedTicket = selectedTicket.toDomain(),
        status = when (status) {
            AssigneeEntity.Status.ACCEPTED -> Assignee.Status.ACCEPTED
            AssigneeEntity.Status.PENDING -> Assignee.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { it.toDomain() },
        assignOperation = assignOperation?.let { AssignOperation(assignOperation.id, assignOperation.url) }
    )
}

fun Assignee.toData(): AssigneeEntity {
    // The operation is rebuilt from id and url alone, so its stored status is null.
    return AssigneeEntity(
        contact = contact?.toData(),
        selectedTicket = selectedTicket.toData(),
        status = when (status) {
            Assignee.Status.PENDING -> AssigneeEntity.Status.PENDING
            Assignee.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
        },
        dependantTickets = dependantTickets?.map { it.toData() },
        assignOperation = assignOperation?.let { AssignOperationEntity(assignOperation.id, assignOperation.url) }
    )
}

data class AssigneeEntity(
    val contact: ContactEntity?,
    val selectedTicket: TicketEntity,
    val status: Status,
    val dependantTickets: List<TicketEntity>?,
    val assignOperation: AssignOperationEntity?
) {
    /**
     * The constants match Assignee.Status, but conversion goes through the explicit when blocks,
     * not by name.
     */
    enum class Status { ACCEPTED, PENDING }
}
