/*
 * Names which of the two event tabs a screen shows.
 */
package com.dranotix.tickets.event_tickets

enum class EventsScreenType { UPCOMING, PAST }
