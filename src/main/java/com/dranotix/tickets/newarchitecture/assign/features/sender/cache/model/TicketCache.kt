/*
 * Cache form of a ticket with its own status enum, plus mappers to and from the data entity that
 * match statuses by enum name.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

data class TicketCache(
    val id: String,
    val title: String,
    val transferStatus: Status,
    val status: Status,
    val isScanned: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status { AVAILABLE, INELIGIBLE }
}

/**
 * Matching by name works only while both Status enums share the same constant names; a name
 * missing on one side makes valueOf throw.
 */
fun TicketCache.toData() = TicketEntity(id, title, TicketEntity.Status.valueOf(transferStatus.name), TicketEntity.Status.valueOf(status.name), isScanned, isArchtics)

fun TicketEntity.toCache() = TicketCache(id, title, TicketCache.Status.valueOf(transferStatus.name), TicketCache.Status.valueOf(status.name), isScanned, isArchtics)
