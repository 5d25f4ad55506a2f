/*
 * Cache-layer copies of an assignee and its assign operation, with mappers to and from the data
 * entities. The mappers copy field by field, recurse into the contact, tickets and operation, and
 * keep nulls null. The entity constructor takes the contact first, while the cache takes the
 * ticket first.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity

data class AssignOperationCache(val id: String, val url: String, val status: String? = null)

/**
 * A new assignee defaults to PENDING, with no contact, dependants or operation.
 */
data class AssigneeCache(
    val selectedTicket: TicketCache,
    val contact: ContactCache? = null,
    val status: AssigneeEntity.Status = AssigneeEntity.Status.PENDING,
    val dependantTickets: List<TicketCache>? = null,
    val assignOperation: AssignOperationCache? = null
)

fun AssignOperationCache.toData() = AssignOperationEntity(id, url, status)

fun AssignOperationEntity.toCache() = AssignOperationCache(id, url, status)

/**
 * Arguments are passed by position, so their order must follow the AssigneeEntity constructor.
 */
fun AssigneeCache.toData() = AssigneeEntity(contact?.toData(), selectedTicket.toData(), status, dependantTickets?.map { it.toData() }, assignOperation?.toData())

fun AssigneeEntity.toCache() = AssigneeCache(selectedTicket.toCache(), contact?.toCache(), status, dependantTickets?.map { it.toCache() }, assignOperation?.toCache())
