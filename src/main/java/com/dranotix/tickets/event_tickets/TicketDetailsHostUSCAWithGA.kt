package com.dranotix.tickets.event_tickets

/** A general admission ticket of a North American host event: its details name the section only. */
data class TicketDetailsHostUSCAWithGA(val section: String?)
