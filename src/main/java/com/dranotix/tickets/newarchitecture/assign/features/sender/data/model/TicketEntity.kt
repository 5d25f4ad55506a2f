/*
 * Holds a ticket's id, title, transfer status, status and two flags, with converters to and from
 * the domain Ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class TicketEntity (
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isScanned: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}

/**
 * Both statuses map by constant name through valueOf, which throws IllegalArgumentException if the
 * target enum has no constant of that name.
 */
fun TicketEntity.toDomain() = Ticket(id, title, Ticket.Status.valueOf(transferStatus.name), Ticket.Status.valueOf(status.name), isScanned, isArchtics)

/**
 * The reverse mapping also goes by name, so both enums must keep the same constant names.
 */
fun Ticket.toData() = TicketEntity(id, title, TicketEntity.Status.valueOf(transferStatus.name), TicketEntity.Status.valueOf(status.name), isScanned, isArchtics)
