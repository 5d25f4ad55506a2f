/*
 * Turns the sender's assign actions into AssignRequest bodies, sends them through
 * AssignSenderService and maps each AssignResponse into an AssignOperationEntity. Each request
 * lists the lead ticket first with isDependent false, followed by its dependants with isDependent
 * true. The two edit methods diff the previous and new dependant lists into "assigned", "removed"
 * and "added" entries, while editRecipient tags each dependant by the sendOne flag. The isArchtics
 * flag goes unchanged to every service call, and a null assignUrl becomes an empty url.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest

class AssignSenderNetworkImpl(
    private val service: AssignSenderService,
) : AssignSenderNetwork {

    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        // A null dependant list counts as empty. With ownerTicketId "T1" and dependants ["D1",
        // "D2"] the list is T1 (lead), D1, D2, and with null it is just T1; repeated ids are kept
        // here.
        val tickets = listOf(
            AssignRequest.Ticket(ticketId = ownerTicketId, isDependent = false),
        ) + (dependantTicketIds ?: emptyList()).map {
            AssignRequest.Ticket(ticketId = it, isDependent = true)
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            assignmentType = "SELF",
        )

        val response = service.assignTickets(
            isArchtics,
            request
        )
        // The response's assignUrl may be null, so it is mapped to an empty string to give the
        // entity a non-null url.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
        )
    }

    /**
     * Sends the owner plus every old and new dependant, each tagged with its transition, for the
     * existing assignment named by assignId.
     */
    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        // Converting to sets drops duplicate ids and turns null into empty. toSet keeps first-seen
        // order, so the request lists tickets in the caller's order.
        val oldSet = previousDependantTicketIds?.toSet() ?: emptySet()
        val newSet = newDependantTicketIds?.toSet() ?: emptySet()

        // The order is fixed: owner first, then every previous dependant, then the new-only ones.
        // For example, previous [A, B] and new [B, C] give owner, A removed, B assigned, C added;
        // when both lists are null, only the owner entry is sent.
        val ticketList = mutableListOf<AssignRequest.Ticket>()

        ticketList.add(
            AssignRequest.Ticket(
                ticketId = ownerTicketId,
                isDependent = false,
            )
        )

        // Previous dependants stay "assigned" if still selected, otherwise they are "removed"
        oldSet.forEach { ticketId ->
            if (ticketId in newSet) {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "assigned",
                    )
                )
            } else {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "removed",
                    )
                )
            }
        }

        // Newly selected dependants are "added"
        newSet.forEach { ticketId ->
            if (ticketId !in oldSet) {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "added",
                    )
                )
            }
        }

        val request =
            AssignRequest(eventId = eventId, tickets = ticketList, assignmentType = "SELF")
        val response = service.editTickets(isArchtics, assignId, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
        )
    }

    /**
     * Uses the same ticket layout as assignToOwner, but the request carries a Recipient built from
     * the contact fields and the type "OTHER". Email and phone may each be null and are passed
     * through as is.
     */
    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        val tickets = listOf(
            AssignRequest.Ticket(ticketId = assigneeTicketId, isDependent = false),
        ) + (dependantTicketIds ?: emptyList()).map {
            AssignRequest.Ticket(ticketId = it, isDependent = true)

        }
        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(email = email, firstName = firstName, lastName = lastName, phone = phone),
            assignmentType = "OTHER",
        )

        val response = service.assignTickets(
            isArchtics,
            request
        )
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
        )
    }

    /**
     * Repeats editOwnerAssign's old/new dependant diff, ordering and example, and adds the
     * recipient details and the "OTHER" type.
     */
    override suspend fun editAssignee(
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
    ): AssignOperationEntity {
        val oldSet = previousDependantTicketIds?.toSet() ?: emptySet()
        val newSet = newDependantTicketIds?.toSet() ?: emptySet()

        val ticketList = mutableListOf<AssignRequest.Ticket>()

        ticketList.add(
            AssignRequest.Ticket(
                ticketId = assigneeTicketId,
                isDependent = false,
            )
        )

        // Previous dependants stay "assigned" if still selected, otherwise they are "removed"
        oldSet.forEach { ticketId ->
            if (ticketId in newSet) {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "assigned",
                    )
                )
            } else {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "removed",
                    )
                )
            }
        }

        // Newly selected dependants are "added"
        newSet.forEach { ticketId ->
            if (ticketId !in oldSet) {
                ticketList.add(
                    AssignRequest.Ticket(
                        ticketId = ticketId,
                        isDependent = true,
                        type = "added",
                    )
                )
            }
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = ticketList,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            assignmentType = "OTHER"
        )
        val response = service.editTickets(isArchtics, assignId, request)
        // This result also copies the response status into the entity.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            status = response.status
        )
    }

    /**
     * Changes who receives an existing assignment through the recipient endpoint, without any
     * diff. The lead is tagged "assigned", and each dependant is tagged "removed" when sendOne is
     * true or "assigned" otherwise. So sendOne with [D1, D2] sends lead assigned, D1 removed and
     * D2 removed.
     */
    override suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean,
    ): AssignOperationEntity {
        val tickets = mutableListOf<AssignRequest.Ticket>()

        tickets.add(
            AssignRequest.Ticket(
                ticketId = assigneeTicketId,
                isDependent = false,
                type = "assigned",
            )
        )

        // A null list adds nothing, and the list is used as given, so repeated ids produce
        // repeated entries.
        dependantTicketIds?.forEach { ticketId ->
            tickets.add(
                AssignRequest.Ticket(
                    ticketId = ticketId,
                    isDependent = true,
                    type = if (sendOne) "removed" else "assigned",
                )
            )
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email, firstName = firstName, lastName = lastName, phone = phone
            ),
            assignmentType = "OTHER",
        )

        val response = service.editRecipient(
            isArchtics,
            assignId,
            request
        )
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            status = response.status
        )
    }

    /**
     * Both cancel methods call the same DELETE endpoint. The service takes assignId before
     * eventId, and the call below follows that order.
     */
    override suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String,
    ) {
        // The returned Response is discarded, so the HTTP status of the cancel is not checked
        // here.
        service.cancelAssign(isArchtics, assignId, eventId)
    }

    override suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String,
    ) {
        service.cancelAssign(isArchtics, assignId, eventId)
    }
}
