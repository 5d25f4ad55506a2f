/*
 * Produced by RestClient.execute. SSOErrorResponse.from and SSORestMethodResult both check
 * responseNode for null before reading it.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * The SSO service's answer: the HTTP status and the parsed XML body (null when there is none).
 */
public class SSOResponse {
	private final int httpResponseCode;
	private final Node responseNode;

	public SSOResponse(int httpResponseCode, Node responseNode) {
		this.httpResponseCode = httpResponseCode;
		this.responseNode = responseNode;
	}

	public int getHttpResponseCode() {
		return httpResponseCode;
	}

	public Node getResponseNode() {
		return responseNode;
	}
}
