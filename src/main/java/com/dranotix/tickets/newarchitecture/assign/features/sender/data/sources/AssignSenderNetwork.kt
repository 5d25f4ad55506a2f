/*
 * Declares the remote calls of the assign flow: assigning tickets to an assignee or to the owner,
 * editing either assignment, cancelling them, and editing a recipient. Every call takes the
 * isArchtics flag and an event id. Create and edit calls return an AssignOperationEntity, while
 * both cancel calls return nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

interface AssignSenderNetwork {
    /**
     * Email and phone are both nullable, and the dependant id list may be null as well.
     */
    suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    /**
     * Edits take the assignId of an earlier operation plus both the previous and the new dependant
     * id lists, so the implementation receives both sides of the change.
     */
    suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?,
    ): AssignOperationEntity

    suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?,
    ): AssignOperationEntity

    suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String)

    suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String)

    /**
     * Unlike editAssignee, this takes a single dependant list and a sendOne flag instead of
     * previous and new lists.
     */
    suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): AssignOperationEntity

}
