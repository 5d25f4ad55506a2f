/*
 * Data-layer event with mappers to and from the domain Event, converting each ticket in list
 * order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

data class EventEntity(val id: String, val name: String, val tickets: List<TicketEntity>)

fun EventEntity.toDomain() = Event(id, name, tickets.map { it.toDomain() })

fun Event.toData() = EventEntity(id, name, tickets.map { it.toData() })
