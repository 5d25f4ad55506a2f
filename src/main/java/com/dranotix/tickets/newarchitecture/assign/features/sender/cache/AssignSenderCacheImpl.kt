/*
 * Holds the state of one ticket assignment: the owner ticket, its operation and dependants, plus a
 * list of assignees built up one at a time. An assignee is staged in assigneeInProgress by
 * saveAssigneeTicket, then given a contact and an operation. It is moved into assignData.assignees
 * by saveAssignee or releaseAssigneeDependants, and both of these clear the staging slot
 * afterwards. Tickets are set back to AVAILABLE through ticketsSource.update. Every value crosses
 * between entity and cache form through toCache and toData.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache

class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {
    override suspend fun getContacts(): List<ContactEntity> =
        contactsSource.get().map { contact -> contact.toData() }

    override suspend fun saveContact(contact: ContactEntity) {
        // The duplicate check compares cache forms with contains, so the cache type's equality
        // decides, and saving the same contact twice leaves a single entry.
        if (!contactsSource.get().contains(contact.toCache())) {
            contactsSource.add(contact.toCache())
        }
    }

    override suspend fun editContact(editedContact: ContactEntity) {
        // Does nothing when no assignee is staged or the staged one has no contact. The entry
        // replaced in contactsSource is the old staged contact, not editedContact.
        assignSource.assigneeInProgress?.contact?.let { contact ->
            if (contactsSource.get().contains(contact)) {
                contactsSource.update(contact, editedContact.toCache())
            }
            // The staged assignee takes the edited contact even when its old contact was never
            // stored in contactsSource.
            assignSource.updateContact(editedContact.toCache())
        }
    }

    override suspend fun getAllTickets(): List<TicketEntity> =
        ticketsSource.tickets.map { ticket -> ticket.toData() }

    override suspend fun saveOwnerTicket(ticket: TicketEntity) {
        // Only ownerTicket changes, and the copy keeps the operation, the dependants and the
        // assignees as they were.
        assignSource.assignData = assignSource.assignData.copy(ownerTicket = ticket.toCache())
    }

    override suspend fun resetAssign() {
        // A default AssignData drops the owner ticket, the operation, the dependants and the
        // assignees, while assigneeInProgress is left as it is.
        assignSource.assignData = AssignData()
    }

    override suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        assignSource.assignData = assignSource.assignData.copy(
            assignOperationCache = assignOperation.toCache(),
            ownerDependantTickets = dependantTickets?.map { ticket -> ticket.toCache() })
    }

    override suspend fun saveAssigneeTicket(ticket: TicketEntity) {
        // Starts a fresh staged assignee and discards any contact, operation or dependants staged
        // before.
        assignSource.assigneeInProgress = AssigneeCache(selectedTicket = ticket.toCache())
    }

    override suspend fun deleteAssigneeTicket() {
        assignSource.assigneeInProgress = null
    }

    override suspend fun saveAssigneeContact(contact: ContactEntity) {
        // When nothing is staged, the safe call keeps the slot null, so a contact cannot be set
        // before a ticket.
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(contact = contact.toCache())
    }

    override suspend fun getOwnerTicket(): TicketEntity? = assignSource.assignData.ownerTicket?.toData()
    /**
     * Throws NullPointerException unless an operation was stored in assignData first, for example
     * by saveOwnerDependantTickets.
     */
    override suspend fun getOwnerAssignOperation(): AssignOperationEntity =
        assignSource.assignData.assignOperationCache!!.toData()


    override suspend fun getOwnerDependantTickets(): List<TicketEntity>? =
        assignSource.assignData.ownerDependantTickets?.map { ticket -> ticket.toData() }

    override suspend fun getAssigneeSelectedTicket(): TicketEntity? =
        assignSource.assigneeInProgress?.selectedTicket?.toData()

    /**
     * The first assignee whose selected ticket id matches wins. Throws NullPointerException when
     * assignees is null, when no ticket matches, or when the match has no operation.
     */
    override suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity =
        assignSource.assignData
            .assignees
            ?.firstOrNull { assignee -> assignee.selectedTicket.id == ticketId }
            ?.assignOperation
            ?.toData()!!

    override suspend fun getAssigneeDependantTickets(): List<TicketEntity>? =
        assignSource.assigneeInProgress?.dependantTickets?.map { ticket -> ticket.toData() }

    override suspend fun getOwnerAssignees(): List<AssigneeEntity>? =
        assignSource.assignData.assignees?.map { assignee -> assignee.toData() }

    override suspend fun deleteAssigneeContact() {
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(contact = null)
    }

    override suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // Converted once, so that the staged value and the rewritten entry below hold the same
        // list.
        val assigneeDependantTickets: List<TicketCache>? =
            dependantTickets?.map { ticket -> ticket.toCache() }
        // If nothing is staged, the copy gives null, the commit block is skipped and only the
        // final reset runs.
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(
                assignOperation = assignOperation.toCache(),
                dependantTickets = assigneeDependantTickets
            )
        // Replace the assignee with the same contact, or append the one in progress
        assignSource.assigneeInProgress?.let { assigneeInProgressData ->
            val assignees = assignSource
                .assignData
                .assignees
                ?: listOf()
            // Example: with assignees [A(c1), B(c2)] and staged S(c2), the result is [A, S],
            // contains(S) holds and nothing is appended. With S(c3) the result is [A, B] and S is
            // appended. A null staged contact matches any assignee whose contact is null.
            val newAssignees = assignees
                .map { assignee ->
                    if (assignee.contact == assigneeInProgressData.contact) {
                        assigneeInProgressData.copy(
                            dependantTickets = assigneeDependantTickets
                        )
                    } else {
                        assignee
                    }
                }.toMutableList()
            if (!newAssignees.contains(assigneeInProgressData))
                newAssignees.add(assigneeInProgressData)
            assignSource.assignData = assignSource.assignData.copy(assignees = newAssignees)
        }
        // After this, the next assignee has to begin again with saveAssigneeTicket.
        assignSource.assigneeInProgress = null
    }

    override suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // Each given dependant is set back to AVAILABLE before the assignee is committed, and a
        // null list releases nothing.
        dependantTickets?.forEach {
            ticketsSource.update(
                it.toCache(),
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )
        }
        // Unlike saveAssignee, this keeps whatever dependantTickets the staged value already had.
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(assignOperation = assignOperation.toCache())
        assignSource.assigneeInProgress?.let { assigneeInProgressData ->
            val assignees =
                assignSource.assignData.assignees
                    ?: listOf()
            // Entries with the same contact are replaced by the staged assignee with an empty
            // dependant list.
            val newAssignees = assignees
                .map { assignee ->
                    if (assignee.contact == assigneeInProgressData.contact) {
                        assigneeInProgressData.copy(dependantTickets = listOf())
                    } else {
                        assignee
                    }
                }.toMutableList()
            // The equality check runs against the in-progress value with emptied dependants, so an
            // entry rewritten above suppresses the append.
            if (!newAssignees.contains(assigneeInProgressData.copy(dependantTickets = listOf())))
                // When no contact matched, the staged value is appended unchanged, including any
                // dependants it was holding.
                newAssignees.add(assigneeInProgressData)
            assignSource.assignData = assignSource.assignData.copy(assignees = newAssignees)
        }
        assignSource.assigneeInProgress = null
    }

    override suspend fun deleteAssignee(ticket: TicketEntity) {
        // Holds the first assignee whose selected ticket id equals ticket.id, or null, in which
        // case nothing below runs.
        val tickets = assignSource
            .assignData
            .assignees
            ?.firstOrNull { assignee -> assignee.selectedTicket.id == ticket.id }
        tickets?.run {
            // The selected ticket and each of its dependants are set back to AVAILABLE before the
            // entry is removed.
            ticketsSource.update(
                selectedTicket,
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )
            dependantTickets?.forEach { dependantTicket ->
                ticketsSource.update(
                    dependantTicket,
                    TicketCache.Status.AVAILABLE,
                    TicketCache.Status.AVAILABLE
                )
            }
            val assignees =
                assignSource.assignData.assignees
                    ?.toMutableList()
            // remove goes by equality, so it drops the first entry equal to the one found.
            assignees?.remove(this)
            assignSource.assignData = assignSource.assignData.copy(assignees = assignees)
        }
    }

    override suspend fun abort() {
        // The assign state is cleared first, and then ticketsSource is reset to its default load.
        assignSource.clear()
        ticketsSource.clearAndLoadDefault()
    }

    override suspend fun getEvent(): EventEntity = ticketsSource.event.toData()

    override suspend fun getEventId(): String = ticketsSource.event.id

    override suspend fun getAssigneeInProgressContact(): ContactEntity? =
        assignSource.assigneeInProgress?.contact?.toData()

    override suspend fun storeEvent(event: EventEntity) {
        ticketsSource.saveEvent(event.toCache())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        // Replaces the whole assign state at once, unlike the field-by-field copies above, and
        // leaves assigneeInProgress untouched.
        assignSource.assignData = assignInProgress.toCache()
    }

    override suspend fun releaseTickets(newDependantTickets: List<TicketEntity>) {
        // Only sets these tickets to AVAILABLE in ticketsSource; it does not remove them from any
        // assignee's dependants.
        newDependantTickets.forEach { ticket ->
            ticketsSource.update(
                ticket.toCache(),
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )
        }
    }

}
