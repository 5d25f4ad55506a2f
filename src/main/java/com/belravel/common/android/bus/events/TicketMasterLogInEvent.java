/*
 * An immutable carrier of the signed-in account's id, first name and email, plus the int backend
 * exactly as the poster gave it.
 */
package com.belravel.common.android.bus.events;

/**
 * Posted when the user signs in to Ticketmaster.
 */
public class TicketMasterLogInEvent {
    public final int backend;
    public final String id;
    public final String firstName;
    public final String email;

    public TicketMasterLogInEvent(int backend, String id, String firstName, String email) {
        this.backend = backend;
        this.id = id;
        this.firstName = firstName;
        this.email = email;
    }
}
