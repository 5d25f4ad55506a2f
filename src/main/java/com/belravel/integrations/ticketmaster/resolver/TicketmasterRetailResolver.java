/*
 * Answers TM_RETAIL links with the parent's ticket launcher intent, so an eventId becomes the
 * event to jump to.
 */
package com.belravel.integrations.ticketmaster.resolver;

/**
 * Opens the tickets of an event on sale: yc://feature/TM_RETAIL?eventId=..
 */
public class TicketmasterRetailResolver extends TicketMasterTicketsUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_RETAIL"};
    }
}
