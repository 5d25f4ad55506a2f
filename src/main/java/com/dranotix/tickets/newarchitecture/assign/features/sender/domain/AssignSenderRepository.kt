/*
 * Declares the domain-facing operations of the assign flow in terms of domain models. It covers
 * storing the event, selecting and confirming an owner ticket with its dependants, selecting a
 * contact and assignee ticket and confirming them, and editing, unselecting or deleting those
 * choices. It also covers reading recent contacts and resolving device contact details.
 * confirmOwnerTickets and editOwnerTickets take only dependant tickets, leaving the owner ticket
 * to what selectOwnerTicket recorded.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

interface AssignSenderRepository {

    suspend fun abortAssign()

    suspend fun storeEvent(event: Event)

    suspend fun getEvent(): Event

    suspend fun getRecentContacts(): List<Contact>

    suspend fun selectOwnerTicket(ticket: Ticket)

    /**
     * This is nullable, unlike the ticket list getters.
     */
    suspend fun getAssignees(): List<Assignee>?

    suspend fun getAvailableTickets(): List<Ticket>

    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?)

    suspend fun selectContact(contact: Contact)

    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>

    suspend fun confirmAssignee(dependantTickets: List<Ticket>?)

    suspend fun saveContact(contact: Contact)

    suspend fun getOwnerTicket(): Ticket?

    suspend fun getOwnerDependants(): List<Ticket>?

    suspend fun unselectContact()

    suspend fun getUntakenTickets(): List<Ticket>

    /**
     * Both previous and new dependant lists are passed, matching the previous and new id lists
     * that the network edit calls take.
     */
    suspend fun editOwnerTickets(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)

    suspend fun resetOwner()

    suspend fun unselectOwner()

    suspend fun selectAssigneeTicket(ticket: Ticket)

    suspend fun getTicketsForAssignee(): List<Ticket>

    suspend fun getTicketsForAssigneeDependants(): List<Ticket>

    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean

    suspend fun unselectAssigneeTicket()

    suspend fun editAssignee(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)

    suspend fun deleteAssignee(ticket: Ticket)

    suspend fun getTicketsForOwnerDependants(): List<Ticket>

    /**
     * Resolves an Android content Uri into a name plus lists of phone numbers and email addresses.
     */
    suspend fun getContactDetails(contactUri: Uri): ContactDetails

    suspend fun hasAssigneeNeverBeenSelected(): Boolean

    suspend fun editContact(editedContact: Contact)

    /**
     * This is the only method here that returns a data-layer entity instead of a domain model, and
     * it may return null.
     */
    suspend fun editRecipient(dependantTickets: List<Ticket>?, sendOne: Boolean): AssignOperationEntity?

    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?

    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)

}
