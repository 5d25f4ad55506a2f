/*
 * Names the sign-in workflows that a single-sign-on configuration can refer to.
 */
package com.belravel.common.android.model;

/**
 * The sign-in workflows the SSO config can name.
 */
public enum WorkflowType {
    TICKETMASTER, TICKETMASTER_REGISTER, TICKETMASTER_PRESENCE, ANONYMOUS, BELRAVEL_LOGIN
}
