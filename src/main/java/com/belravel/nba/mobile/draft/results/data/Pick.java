/*
 * Reads one pick's ten fields from the text of like-named child nodes, e.g. TriCode into tricode
 * and LogoUrl into logoUrl; all are kept as text, so round and number are never checked to be
 * numeric.
 */
package com.belravel.nba.mobile.draft.results.data;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * One pick of the draft: &lt;Pick&gt;&lt;Id/&gt;&lt;Round/&gt;&lt;Number/&gt;&lt;TriCode/&gt;&lt;Team/&gt;&lt;Name/&gt;
 * &lt;Position/&gt;&lt;College/&gt;&lt;LogoUrl/&gt;&lt;Analysis/&gt;&lt;/Pick&gt;; an empty name is a pick not made yet.
 */
public class Pick {
	public final String id, round, number, tricode, team, name, position, college, logoUrl, analysis;

	public Pick(Node node) {
		id = node.getTextForChild("Id");
		round = node.getTextForChild("Round");
		number = node.getTextForChild("Number");
		tricode = node.getTextForChild("TriCode");
		team = node.getTextForChild("Team");
		name = node.getTextForChild("Name");
		position = node.getTextForChild("Position");
		college = node.getTextForChild("College");
		logoUrl = node.getTextForChild("LogoUrl");
		analysis = node.getTextForChild("Analysis");
	}
}
