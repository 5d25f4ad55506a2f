package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/** An assign already sent, reopened for editing: the owner's part and the assignees. */
data class AssignInProgress(
    val assignOperation: AssignOperation?,
    val ownerTicket: Ticket?,
    val ownerDependantTickets: List<Ticket>?,
    val assignees: List<Assignee>?
)
