package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract class for all composite REST methods. 
 * A single REST method may relay data to the server and optionally receive/de-serialize data back. It is a neat package for holding
 * all code relevant to executing the method.
 * Subclasses implement {@link #buildRequest()} in order to construct and return the HTTP request object that will be used to send data
 * back to the server and {@link #handleSuccessfulResponse(SSOResponse)} to create SSOResource objects (Transmit Objects)
 *
 */

public abstract class AbstractSSORestMethod<T extends SSOResource> {
	protected AccountRequestType mRequestType;
	protected boolean bypassCache = false;
	
	public SSORestMethodResult<T> execute() {
		// build the method and execute it
		Request request = this.buildRequest();
	    RestClient client = new RestClient();
		// bypassCache is passed straight to the client, so a subclass sets it before execute() to
		// force a fresh request.
		SSOResponse httpResponse = client.execute(request, this.bypassCache);
		
        Node bodyNode = httpResponse.getResponseNode();
        // Logs the full server body at verbose level, including any account data it holds.
        DLog.v("YCAuth|RestMethod", "SERVER RESPONSE for type [" + mRequestType + "]: " + (bodyNode != null ? bodyNode.toNetworkString() : "response node is null"));
        // Only a 200 with a parsed body counts as success; any other code, or a 200 with no body,
        // skips handleSuccessfulResponse and the result carries null data alongside the raw
        // response.
        boolean successfulResponse = (httpResponse.getHttpResponseCode() == 200 && bodyNode != null);
        T data = (successfulResponse ? handleSuccessfulResponse(httpResponse) : null);
		return new SSORestMethodResult<T>(httpResponse, data);
	}

	/**
	 * To be implemented by subclass: build the request to send for this method
	 */
	protected abstract Request buildRequest();
	
	/**
	 * To be implemented by subclass: Take the successful server response and convert it into a T object which implements {@link SSOResource}.
	 * @param httpResponse the response received from the server
	 */
	protected abstract T handleSuccessfulResponse(SSOResponse httpResponse);

	public AccountRequestType getRequestType() {
		return this.mRequestType;
	}
	
	/**
	 * Builds a new map on each call, so a subclass may add or override headers without affecting
	 * other requests.
	 */
	protected final Map<String, String> getDefaultHeaders() {
		Map<String,String> headers = new HashMap<String,String>();
    	headers.put("Content-Type","application/xml");
    	headers.put("Accept","application/xml");
    	headers.put("Connection", "close");
    	
    	// add Ticket Header if signed in
    	if (BelravelAccountManager.isUserAuthenticated()) {
    		headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
    	} else {
    		DLog.v("SSO|RestMethod", "SSO Ticket Header NOT set because not authenticated");
    	}
		return headers;
	}
}
