/*
 * Immutable: loggedIn is fixed at construction, true for sign-in and false for sign-out.
 */
package com.belravel.nba.mobile.accounts.events;

/**
 * Posted when the user signs in to or out of the SSO service.
 */
public class UserSSOEvent {
	public final boolean loggedIn;

	public UserSSOEvent(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
