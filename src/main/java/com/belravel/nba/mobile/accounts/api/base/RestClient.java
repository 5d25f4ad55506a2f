/*
 * Blocks the calling thread until the connection returns, so it must not run on the main thread.
 * The body is sent as UTF-8 with content type application/xml.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;

import java.nio.charset.StandardCharsets;

/**
 * Sends a Request on the calling thread and parses the XML answer. Nothing is cached, so
 * bypassCache changes nothing.
 */
public class RestClient {
	public SSOResponse execute(Request request, boolean bypassCache) {
		Connection c = ConnectionFactory.getConnection(request.url, request.method, request.headers,
				request.body == null ? null : request.body.getBytes(StandardCharsets.UTF_8), "application/xml",
				false, false, true, 30000, 30000);
		// A missing or empty body yields a null node, which SSORestMethodResult counts as failure
		// even with status 200.
		return new SSOResponse(c.code, c.data == null || c.data.length == 0 ? null : NodeFactory.nodeFromBytes(c.data));
	}
}
