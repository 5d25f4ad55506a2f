/*
 * Only holds the SortSelection enum of roster sort orders: name, number and position.
 */
package com.belravel.nba.mobile.roster;

/**
 * The roster's sort orders (MLSERosterFragment's segmented buttons); no screen of its own.
 */
public class SortRosterActivity {

	public enum SortSelection { NAME, NUMBER, POSITION }
}
