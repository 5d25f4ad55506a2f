/*
 * A pick row has a pick and a null header; a header row has a header and a null pick. type tells
 * which of the two fields to read.
 */
package com.belravel.nba.mobile.draft.results.list;

import com.belravel.nba.mobile.draft.results.data.Pick;

/**
 * A row of the draft results list: a round's header, or a pick.
 */
public class DraftResultsRow {
	public enum Type { HEADER, PICKED }

	public final Type type;
	public final Pick pick;
	public final String header;

	public DraftResultsRow(Pick pick) {
		this.type = Type.PICKED;
		this.pick = pick;
		this.header = null;
	}

	public DraftResultsRow(String header) {
		this.type = Type.HEADER;
		this.pick = null;
		this.header = header;
	}
}
