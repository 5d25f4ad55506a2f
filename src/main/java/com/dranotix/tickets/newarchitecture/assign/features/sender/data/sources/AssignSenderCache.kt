/*
 * Declares suspending reads and writes over the stored state of a ticket assign flow: the event
 * and its tickets, an owner ticket with its assignees and dependants, an assignee ticket with its
 * contact and dependants, saved contacts, and an in-progress marker. Owner and assignee each have
 * save, get and release or delete calls, and the save calls take the AssignOperationEntity
 * together with the dependant tickets it covers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

interface AssignSenderCache {

    suspend fun resetAssign()

    suspend fun abort()

    suspend fun storeEvent(event: EventEntity)

    suspend fun getEvent(): EventEntity

    suspend fun getEventId(): String

    suspend fun getAllTickets(): List<TicketEntity>

    /**
     * The return type allows null, so callers must handle the case where no assignee ticket is
     * available.
     */
    suspend fun getAssigneeSelectedTicket(): TicketEntity?

    suspend fun saveOwnerTicket(ticket: TicketEntity)

    /**
     * This and the two owner getters that follow return nullable values, so callers must handle
     * the case where no owner selection is present.
     */
    suspend fun getOwnerTicket(): TicketEntity?

    suspend fun getOwnerAssignees(): List<AssigneeEntity>?

    suspend fun getOwnerDependantTickets(): List<TicketEntity>?

    suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    )

    suspend fun releaseTickets(newDependantTickets: List<TicketEntity>)

    suspend fun saveContact(contact: ContactEntity)

    suspend fun getContacts(): List<ContactEntity>

    suspend fun saveAssigneeTicket(ticket: TicketEntity)

    suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    )

    suspend fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)

    /**
     * Unlike the owner lookup below, this one is keyed by a ticket id, and its result is not
     * nullable, so an implementation must produce an operation or throw.
     */
    suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity

    suspend fun getOwnerAssignOperation(): AssignOperationEntity

    suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity)

    suspend fun getAssigneeDependantTickets(): List<TicketEntity>?

    suspend fun getAssigneeInProgressContact(): ContactEntity?

    suspend fun saveAssigneeContact(contact: ContactEntity)

    suspend fun deleteAssignee(ticket: TicketEntity)

    suspend fun deleteAssigneeTicket()

    suspend fun deleteAssigneeContact()

    suspend fun editContact(editedContact: ContactEntity)
}
