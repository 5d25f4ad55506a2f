/*
 * Parses the draft results node into its picks, kept in feed order, plus the default team and
 * round. It also builds three sets of the distinct team codes, positions and colleges that the
 * picks use. The sets skip empty values and, being hash sets, keep no order.
 */
package com.belravel.nba.mobile.draft.results.data;

import android.text.TextUtils;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The draft results feed: &lt;DraftResults&gt;&lt;DefaultTeam/&gt;&lt;DefaultRound/&gt;&lt;Pick/&gt;...&lt;/DraftResults&gt;,
 * the picks in order, with the teams, positions and colleges they name.
 */
public class DraftResultsData extends ArrayList<Pick> {
	public final String defaultTeam, defaultRound;
	public final HashSet<String> teamSet = new HashSet<String>();
	public final HashSet<String> posSet = new HashSet<String>();
	public final HashSet<String> collegeSet = new HashSet<String>();

	public DraftResultsData(Node node) {
		defaultTeam = node.getTextForChild("DefaultTeam");
		defaultRound = node.getTextForChild("DefaultRound");
		for (Node child : node.getChildrenWithName("Pick")) {
			Pick pick = new Pick(child);
			add(pick);
			// Teams are collected by tricode, not by full name.
			if (!TextUtils.isEmpty(pick.tricode)) teamSet.add(pick.tricode);
			if (!TextUtils.isEmpty(pick.position)) posSet.add(pick.position);
			if (!TextUtils.isEmpty(pick.college)) collegeSet.add(pick.college);
		}
	}
}
