package com.belravel.common.android.bus.events;

/**
 * Posted when the Ticketmaster session ends.
 */
public class TicketMasterLogOutEvent {

}
