/*
 * A plain mutable holder whose public fields may be null. It is Serializable, so it fits in a
 * Bundle.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/**
 * One profile field's value and the segment (account) it came from.
 */
public class ProfileValue implements Serializable {
	public String value;
	public String segment;

	public ProfileValue(String value, String segment) {
		this.value = value;
		this.segment = segment;
	}
}
