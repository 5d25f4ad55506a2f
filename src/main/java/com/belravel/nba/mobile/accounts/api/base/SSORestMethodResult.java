/*
 * Pairs the raw response with the data a REST method parsed from it.
 */
package com.belravel.nba.mobile.accounts.api.base;

/**
 * What a REST method brought back: the raw response and, on success, its data.
 */
public class SSORestMethodResult<T extends SSOResource> {
	private final SSOResponse response;
	private final T data;

	public SSORestMethodResult(SSOResponse response, T data) {
		this.response = response;
		this.data = data;
	}

	public SSOResponse getResponse() {
		return response;
	}

	public T getData() {
		return data;
	}

	public boolean isSuccessful() {
		// Both conditions are needed: status exactly 200 and a parsed body. A 201, or a 200 with
		// an empty body, counts as failure.
		return response.getHttpResponseCode() == 200 && response.getResponseNode() != null;
	}
}
