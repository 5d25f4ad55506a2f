/*
 * Cache form of an event and its tickets, with mappers that convert each ticket in list order in
 * both directions.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity

data class EventCache(val id: String, val name: String, val tickets: List<TicketCache>)

fun EventCache.toData() = EventEntity(id, name, tickets.map { it.toData() })

fun EventEntity.toCache() = EventCache(id, name, tickets.map { it.toCache() })
