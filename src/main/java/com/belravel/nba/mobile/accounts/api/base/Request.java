/*
 * Immutable value passed from a REST method to RestClient. Parameters, when given, are appended to
 * url as a query string at construction, and RestClient reads url rather than parameters.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.ConnectionFactory;

import java.util.Map;

/**
 * One HTTP request to the SSO service: method, URL, headers, query parameters and XML body.
 */
public class Request {
	public final ConnectionFactory.RequestMethod method;
	public final String url;
	public final Map<String, String> headers;
	public final Map<String, String> parameters;
	public final String body;

	public Request(ConnectionFactory.RequestMethod method, String url, Map<String, String> headers, Map<String, String> parameters, String body) {
		this.method = method;
		this.url = parameters == null ? url : ConnectionFactory.addQueryParameters(url, parameters);
		this.headers = headers;
		this.parameters = parameters;
		this.body = body;
	}
}
