/*
 * An event of the assign sender flow: its id, name and tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Event(val id: String, val name: String, val tickets: List<Ticket>)
