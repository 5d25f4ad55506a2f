/*
 * Implements the ticket-assignment repository. It combines a cache that holds the event, tickets,
 * owner selection, assignees and contacts with a network source that assigns, edits and cancels,
 * plus a contacts picker for device contacts. Read methods mostly collect the tickets already
 * taken from cached owner and assignee data, then filter the cached ticket list by id. Write
 * methods call the remote first and only then record the returned assign operation in the cache,
 * so a remote call that throws leaves the cache as it was. Owner and assignee edits, resets and
 * deletes read operation ids that earlier confirm calls stored in the cache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker,
) : AssignSenderRepository {
    override suspend fun getAvailableTickets(): List<Ticket> {
        // Returns every cached ticket, whatever its status or whoever has taken it.
        return cache.getAllTickets().map { it.toDomain() }
    }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        // Read once before filtering, so the owner's own ticket is dropped even though its status
        // is available.
        val ownerTicketId = cache.getOwnerTicket()?.id
        return cache.getAllTickets()
            .filter { ticket ->
                ticket.status == TicketEntity.Status.AVAILABLE && ticket.id != ownerTicketId
            }
            .map { it.toDomain() }
    }

    override suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?) {
        // Without a saved owner ticket, nothing is sent or stored.
        val ownerTicket = cache.getOwnerTicket() ?: return

        // The remote returns an assign operation, which is saved below so later edit and reset
        // calls can use its id. A null dependant list is passed on as null ids, not as an empty
        // list.
        val path = remote.assignToOwner(
            isArchtics = ownerTicket.isArchtics,
            eventId = cache.getEventId(),
            ownerTicketId = ownerTicket.id,
            dependantTicketIds = dependantTickets?.map { it.id }
        )

        cache.saveOwnerDependantTickets(
            assignOperation = path,
            dependantTickets = dependantTickets?.map { it.toData() }
        )
    }

    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ) {
        val ownerTicket = cache.getOwnerTicket() ?: return

        // The assign id comes from the owner operation saved by confirmOwnerTickets.
        val entity = remote.editOwnerAssign(
            isArchtics = ownerTicket.isArchtics,
            assignId = cache.getOwnerAssignOperation().id,
            eventId = cache.getEventId(),
            ownerTicketId = ownerTicket.id,
            previousDependantTicketIds = previousDependantTickets?.map { it.id },
            newDependantTicketIds = newDependantTickets?.map { it.id }
        )

        // Runs only after the remote edit returns, so tickets are freed only once the server call
        // has gone through. The new list is then saved in place of the old one.
        releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)

        cache.saveOwnerDependantTickets(
            assignOperation = entity,
            dependantTickets = newDependantTickets?.map { it.toData() }
        )
    }

    override suspend fun getOwnerDependants(): List<Ticket>? =
        cache.getOwnerDependantTickets()?.map { it.toDomain() }

    // Releases the previous dependant tickets that are no longer among the new ones
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ) {
        // With no previous dependants, there is nothing to release.
        previousDependantTickets ?: return

        // Keeps the previous tickets whose id is not in the new list. For example, previous [A, B,
        // C] and new [B] release A and C, while a null new list releases every previous ticket.
        val removedTickets = previousDependantTickets.filter { previousTicket ->
            newDependantTickets?.map { it.id }?.contains(previousTicket.id)?.not() ?: true
        }
        cache.releaseTickets(removedTickets.map { it.toData() })
    }

    override suspend fun getOwnerTicket(): Ticket? =
        cache.getOwnerTicket()?.toDomain()

    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectAssigneeTicket() {
        cache.deleteAssigneeTicket()
    }

    /**
     * Matches the assignee by its selected ticket id. The result is false when no assignees are
     * cached or none holds this ticket, and true only for status ACCEPTED.
     */
    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean =
        cache.getOwnerAssignees().orEmpty()
            .firstOrNull { it.selectedTicket.id == ticket.id }
            ?.let { it.status == AssigneeEntity.Status.ACCEPTED } ?: false

    override suspend fun resetOwner() {
        // Falls back to false when no owner ticket is cached, so the cancel call is still made.
        val isArchtics = cache.getOwnerTicket()?.isArchtics ?: false
        val eventId = cache.getEventId()
        val assignOperationId = cache.getOwnerAssignOperation().id
        // The remote cancel comes first; if it throws, nothing is released or reset locally.
        remote.cancelOwnerTickets(isArchtics, eventId, assignOperationId)
        // The owner and dependant tickets are collected before resetAssign, because they are read
        // from the same cache. The set drops duplicate entities.
        val selectedAndDependantTickets = mutableSetOf<TicketEntity>()
        cache.getOwnerTicket()?.let { selectedAndDependantTickets += it }
        cache.getOwnerDependantTickets()?.let { selectedAndDependantTickets += it }

        cache.releaseTickets(selectedAndDependantTickets.toList())
        cache.resetAssign()
    }

    override suspend fun unselectOwner() {
        // Clears only the local assign state, with no remote call and no ticket release.
        cache.resetAssign()
    }

    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        // Excludes the owner ticket and its dependants, the in-progress assignee's ticket and
        // dependants, and other assignees' dependants. Other assignees' selected tickets are not
        // excluded, and no status filter is applied.
        val confirmedTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { confirmedTickets += it }
        cache.getOwnerDependantTickets()?.let { confirmedTickets += it }
        cache.getAssigneeSelectedTicket()?.let { confirmedTickets += it }
        cache.getAssigneeDependantTickets()?.let { confirmedTickets += it }
        cache.getOwnerAssignees()?.forEach {
            it.dependantTickets?.let { confirmedTickets += it }
        }

        // Compares by id, so a cached copy with other field values still counts as taken.
        val confirmedTicketsIds = confirmedTickets.map { it.id }.toSet()
        return cache.getAllTickets()
            .filter { ticket -> !confirmedTicketsIds.contains(ticket.id) }
            .map { it.toDomain() }
    }

    override suspend fun getRecentContacts(): List<Contact> {
        return cache.getContacts().map { it.toDomain() }
    }

    override suspend fun selectContact(contact: Contact) {
        cache.saveAssigneeContact(contact.toData())
    }

    override suspend fun unselectContact() {
        cache.deleteAssigneeContact()
    }

    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        // Unlike the method above, this also excludes every assignee's selected ticket and keeps
        // only tickets with status AVAILABLE.
        val confirmedTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { confirmedTickets += it }
        cache.getOwnerDependantTickets()?.let { confirmedTickets += it }
        cache.getAssigneeSelectedTicket()?.let { confirmedTickets += it }
        cache.getAssigneeDependantTickets()?.let { confirmedTickets += it }
        cache.getOwnerAssignees()?.forEach {
            confirmedTickets += it.selectedTicket
            it.dependantTickets?.let { confirmedTickets += it }
        }

        val confirmedTicketsIds = confirmedTickets.map { it.id }.toSet()
        return cache.getAllTickets()
            .filter { ticket ->
                ticket.status == TicketEntity.Status.AVAILABLE && !confirmedTicketsIds.contains(
                    ticket.id
                )
            }
            .map { it.toDomain() }
    }

    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {
        // Finds the assignee by comparing the domain form of its contact with the given contact.
        // If none matches, null is returned.
        val assignee = cache.getOwnerAssignees()
            ?.firstOrNull { it.contact?.toDomain() == contact }
            ?: return null

        val dependants = assignee.dependantTickets
            ?.map { it.toDomain() }
            .orEmpty()
        val selectedTicket = assignee.selectedTicket.toDomain()

        // The candidates are the untaken tickets followed by this assignee's dependants and its
        // selected ticket. For example, untaken [D, E], dependants [B] and selected A give [D, E,
        // B, A]. The untaken tickets appear again separately so callers can tell them apart.
        val assignableCandidates = getUntakenTickets() + dependants + selectedTicket
        val untakenTickets = getUntakenTickets()

        return EditStep3(
            allTickets = assignableCandidates,
            assigneeTicket = selectedTicket,
            selectedDependants = dependants,
            untakenTickets = untakenTickets,
        )
    }

    override suspend fun getTicketsForAssignee(): List<Ticket> {
        // Counts as taken the owner ticket, its dependants, and every assignee's selected and
        // dependant tickets. The in-progress assignee's selection is not counted, and no status
        // filter is applied.
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets += it }
        cache.getOwnerDependantTickets()?.let { takenTickets += it }
        cache.getOwnerAssignees()?.forEach {
            takenTickets += it.selectedTicket
            it.dependantTickets?.let { takenTickets += it }
        }

        val confirmedTicketsIds = takenTickets.map { it.id }.toSet()
        return cache.getAllTickets()
            .filter { ticket -> !confirmedTicketsIds.contains(ticket.id) }
            .map { it.toDomain() }
    }

    override suspend fun getUntakenTickets(): List<Ticket> {
        // Builds the same taken set as getTicketsForAssignee and returns the same list.
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets += it }
        cache.getOwnerDependantTickets()?.let { takenTickets += it }
        cache.getOwnerAssignees()?.forEach {
            takenTickets += it.selectedTicket
            it.dependantTickets?.let { takenTickets += it }
        }

        val confirmedTicketsIds = takenTickets.map { it.id }.toSet()
        return cache.getAllTickets()
            .filter { ticket -> !confirmedTicketsIds.contains(ticket.id) }
            .map { it.toDomain() }
    }

    override suspend fun confirmAssignee(dependantTickets: List<Ticket>?) {
        val mainTicket = cache.getAssigneeSelectedTicket()
        val assigneeContact = cache.getAssigneeInProgressContact()
        // Without both a selected ticket and a chosen contact, nothing is sent or saved.
        if (mainTicket == null || assigneeContact == null) return

        val dependantTicketsIds = dependantTickets?.map { it.id }
        // The contact's type decides which single field carries its info. A MAIL contact sends
        // info as email with a null phone, a PHONE contact does the reverse, and any other type
        // sends neither.
        val assigneeEmail =
            if (assigneeContact.type == ContactEntity.Type.MAIL) assigneeContact.info else null
        val assigneePhone =
            if (assigneeContact.type == ContactEntity.Type.PHONE) assigneeContact.info else null

        val entity = remote.assignToAssignee(
            isArchtics = mainTicket.isArchtics,
            eventId = cache.getEventId(),
            email = assigneeEmail,
            phone = assigneePhone,
            firstName = assigneeContact.firstName,
            lastName = assigneeContact.lastName,
            assigneeTicketId = mainTicket.id,
            dependantTicketIds = dependantTicketsIds
        )

        // Stores the operation the remote returned together with the dependants, so later edits
        // can look it up by the selected ticket id.
        cache.saveAssignee(entity, dependantTickets?.map { it.toData() })
    }

    override suspend fun editAssignee(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ) {
        val selectedTicket = cache.getAssigneeSelectedTicket()
        val assignee = cache.getAssigneeInProgressContact()
        // Returns silently in the same cases as confirmAssignee. An owner ticket must also be
        // cached, even though only its presence is checked.
        if (selectedTicket == null || assignee == null) return
        val assigneeEmail = if (assignee.type == ContactEntity.Type.MAIL) assignee.info else null
        val assigneePhone = if (assignee.type == ContactEntity.Type.PHONE) assignee.info else null
        cache.getOwnerTicket() ?: return

        // The assign id is looked up from the operation saved for the selected ticket, so
        // confirmAssignee must have run for that ticket.
        val entity = remote.editAssignee(
            isArchtics = selectedTicket.isArchtics,
            assignId = cache.getAssigneeAssignOperation(selectedTicket.id).id,
            eventId = cache.getEventId(),
            email = assigneeEmail,
            phone = assigneePhone,
            firstName = assignee.firstName,
            lastName = assignee.lastName,
            assigneeTicketId = selectedTicket.id,
            previousDependantTicketIds = previousDependantTickets?.map { it.id },
            newDependantTicketIds = newDependantTickets?.map { it.id }
        )

        // Replaces the stored dependants with the new list. Unlike the owner edit, no removed
        // tickets are released here.
        cache.saveAssignee(entity, newDependantTickets?.map { it.toData() })
    }

    override suspend fun editRecipient(
        dependantTickets: List<Ticket>?,
        sendOne: Boolean
    ): AssignOperationEntity? {
        val mainTicket = cache.getAssigneeSelectedTicket()
        val assigneeContact = cache.getAssigneeInProgressContact()
        // Returns null, with no remote call, when the ticket, the contact or the owner ticket is
        // missing.
        if (mainTicket == null || assigneeContact == null) return null

        val dependantTicketsIds = dependantTickets?.map { it.id }
        val assigneeEmail =
            if (assigneeContact.type == ContactEntity.Type.MAIL) assigneeContact.info else null
        val assigneePhone =
            if (assigneeContact.type == ContactEntity.Type.PHONE) assigneeContact.info else null
        cache.getOwnerTicket() ?: return null

        val entity = remote.editRecipient(
            isArchtics = mainTicket.isArchtics,
            assignId = cache.getAssigneeAssignOperation(mainTicket.id).id,
            eventId = cache.getEventId(),
            email = assigneeEmail,
            phone = assigneePhone,
            firstName = assigneeContact.firstName,
            lastName = assigneeContact.lastName,
            assigneeTicketId = mainTicket.id,
            dependantTicketIds = dependantTicketsIds,
            sendOne = sendOne
        )

        // With sendOne, the cache releases the given dependants against the returned operation.
        // Otherwise the assignee is saved with them as its dependants.
        if (sendOne) {
            cache.releaseAssigneeDependants(entity, dependantTickets?.map { it.toData() })
        } else {
            cache.saveAssignee(entity, dependantTickets?.map { it.toData() })
        }

        // The remote's operation is returned to the caller as it is.
        return entity
    }

    override suspend fun getAssignees(): List<Assignee>? =
        cache.getOwnerAssignees()?.map { it.toDomain() }

    override suspend fun deleteAssignee(ticket: Ticket) {
        // Uses the flag from the passed ticket rather than the owner ticket. The operation id is
        // looked up by that ticket's id.
        val isArchtics = ticket.isArchtics
        val eventId = cache.getEventId()
        val assignOperationId = cache.getAssigneeAssignOperation(ticket.id).id

        remote.cancelAssigneeTickets(isArchtics, eventId, assignOperationId)
        // Removed from the cache only after the remote cancel returns.
        cache.deleteAssignee(ticket.toData())
    }

    override suspend fun abortAssign() {
        // Local only; no remote cancel is sent.
        cache.abort()
    }

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails {
        return contactsPicker.getContactDetails(contactUri)
    }

    override suspend fun getEvent(): Event {
        return cache.getEvent().toDomain()
    }

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    /**
     * True when there is no in-progress contact or info, no cached assignees, or no assignee whose
     * contact info equals this info ignoring case. For example, "Info" and "INFO" match, which
     * gives false. An assignee without a contact never matches.
     */
    override suspend fun hasAssigneeNeverBeenSelected(): Boolean =
        cache.getAssigneeInProgressContact()
            ?.info
            ?.let { info -> cache.getOwnerAssignees()?.none { it.contact?.info.equals(info, true) } ?: true }
            ?: true

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }
}
