/*
 * Built from a failed SSOResponse, and handed to onFailure listeners for a popup title and
 * message.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * The error the SSO service answered with (its Error element), or a generic one when the
 * service could not be reached.
 */
public class SSOErrorResponse implements SSOResource {
	public String errorTitle;
	public String errorMessage;
	public int errorCode;

	public SSOErrorResponse(int errorCode, String errorTitle, String errorMessage) {
		this.errorCode = errorCode;
		this.errorTitle = errorTitle;
		this.errorMessage = errorMessage;
	}

	public static SSOErrorResponse from(SSOResponse response) {
		Node node = response.getResponseNode();
		// A parsed error needs a Message child. Code falls back to the HTTP status when absent.
		if (node != null && node.hasChildWithName("Message")) {
			return new SSOErrorResponse(node.getIntChildWithName("Code", response.getHttpResponseCode()),
					node.getTextForChild("Title"), node.getTextForChild("Message"));
		}
		// Without a body or a Message child, a fixed title and text are used, and the code stays
		// the HTTP status.
		return new SSOErrorResponse(response.getHttpResponseCode(), "Error", "The account service could not be reached. Please try again later.");
	}
}
