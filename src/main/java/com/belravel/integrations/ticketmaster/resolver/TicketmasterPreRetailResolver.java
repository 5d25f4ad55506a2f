/*
 * Answers TM_PRE_RETAIL links with the same ticket launcher intent as its parent, so an eventId
 * becomes the event to jump to.
 */
package com.belravel.integrations.ticketmaster.resolver;

/**
 * Opens the tickets of an event before its public sale: yc://feature/TM_PRE_RETAIL?eventId=..
 */
public class TicketmasterPreRetailResolver extends TicketMasterTicketsUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_PRE_RETAIL"};
    }
}
