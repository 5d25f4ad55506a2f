/*
 * token holds the Token element's text as one string; splitting on "|" is left to its readers.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * The user's segments from the SSO service, "|"-separated in its Token element.
 */
public class SegmentationToken {
	public String token;

	public SegmentationToken(Node node) {
		token = node.getTextForChild("Token");
	}
}
