package com.dranotix.tickets.event_tickets

/** A module of the event page that the SDK builds itself (invoice, seat upgrades). */
interface TicketsSDKModule
