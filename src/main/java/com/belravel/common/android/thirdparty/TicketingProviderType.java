/*
 * Names the ticketing providers whose login changes are passed to the integrations.
 */
package com.belravel.common.android.thirdparty;

public enum TicketingProviderType {
    TICKETMASTER
}
