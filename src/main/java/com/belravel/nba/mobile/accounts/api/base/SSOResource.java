package com.belravel.nba.mobile.accounts.api.base;

/**
 * A resource read from or sent to the SSO service.
 */
public interface SSOResource {
}
