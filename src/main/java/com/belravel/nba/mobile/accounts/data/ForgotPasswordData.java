/*
 * A mutable bean filled across the recovery steps. Its fields stay null until set, and it can
 * travel in a Bundle between steps.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/**
 * A password recovery step's input: the account's email, then the PIN the user was sent.
 */
public class ForgotPasswordData implements Serializable {
	private String email;
	private String userPinEntry;

	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getUserPinEntry() { return userPinEntry; }
	public void setUserPinEntry(String userPinEntry) { this.userPinEntry = userPinEntry; }
}
