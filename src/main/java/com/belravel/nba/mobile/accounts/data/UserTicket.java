/*
 * Built from the response node of AuthenticateUserMethod, and of SimpleSSOMethod when a Ticket
 * child is present. Both fields are read once and are final.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/**
 * A signed-in user's access ticket and id, as the SSO service answers a sign-in.
 */
public class UserTicket implements SSOResource {
	public final String ticket;
	public final String yinzId;

	public UserTicket(Node node) {
		ticket = node.getTextForChild("Ticket");
		yinzId = node.getTextForChild("YinzId");
	}
}
