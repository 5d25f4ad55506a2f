/*
 * A serializable holder for a single description string.
 */
package com.belravel.nba.mobile.rewards;

import java.io.Serializable;

/**
 * The text a password recovery step shows.
 */
public class LoyaltyConfigData implements Serializable {
	public String description;
}
