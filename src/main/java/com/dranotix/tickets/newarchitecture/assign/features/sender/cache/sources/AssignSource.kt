/*
 * In-memory holder for the sender's assign as it is built. AssignData holds what was already sent,
 * and a separate assignee is the one now being chosen. An AssignInProgressEntity can be turned
 * into AssignData to seed it. Editing a contact updates both parts together, and clear resets
 * both.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity

/** The owner's part of the assign and its assignees, as sent so far. */
data class AssignData(
    val ownerTicket: TicketCache? = null,
    val assignOperationCache: AssignOperationCache? = null,
    val ownerDependantTickets: List<TicketCache>? = null,
    val assignees: List<AssigneeCache>? = null,
)

/**
 * Converts each nested part with its own toCache, keeping nulls null.
 */
fun AssignInProgressEntity.toCache() = AssignData(
    ownerTicket?.toCache(), assignOperation?.toCache(), ownerDependantTickets?.map { it.toCache() }, assignees?.map { it.toCache() }
)

/** The assign being built in this flow: what was sent and the assignee now being chosen. */
class AssignSource {
    var assignData = AssignData()
    var assigneeInProgress: AssigneeCache? = null

    /** Puts the edited contact on the assignee in progress and on the sent assignee that had its old contact. */
    fun updateContact(contact: ContactCache) {
        // The old contact is read first, because the next line replaces it.
        val old = assigneeInProgress?.contact
        // Stays null when no assignee is in progress.
        assigneeInProgress = assigneeInProgress?.copy(contact = contact)
        // Every sent assignee whose contact equals the old one gets the new contact. If there was
        // no old contact, old is null, so sent assignees without a contact are the ones updated.
        assignData = assignData.copy(assignees = assignData.assignees?.map { if (it.contact == old) it.copy(contact = contact) else it })
    }

    // Resets both parts, so the next flow starts with nothing sent and no assignee in progress.
    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }
}
