/*
 * Callers pass the request type, a string resource for the path, the root element name and
 * alternating keys and values. The body is built once in the constructor and POSTed the same way
 * as in AuthenticateUserMethod.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.UserTicket;

/**
 * An SSO request whose XML body is one element of simple values: unlink (SSO_UNLINK), password
 * recovery email (SSO_FORGOT_PASSWORD) and recovery PIN check (SSO_VALIDATE_PIN, answered with
 * the user's ticket).
 */
public class SimpleSSOMethod extends AbstractSSORestMethod<SSOResource> {

	private final String mPath;
	private final Node mBody;

	public SimpleSSOMethod(AccountRequestType type, int pathRes, String rootName, String... keysAndValues) {
		mRequestType = type;
		mPath = BaseApplication.getInstance().getString(pathRes);
		mBody = new Node(rootName);
		// Arguments are read as key/value pairs. A trailing key without a value is dropped, so
		// ("Email", "a", "Pin") sends only Email, and pairs with a null value are skipped.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) mBody.addChild(new Node(keysAndValues[i], keysAndValues[i + 1]));
		}
	}

	@Override
	protected Request buildRequest() {
		return new Request(ConnectionFactory.RequestMethod.POST, BelravelAccountManager.YC_AUTH_BASE_URL + mPath,
				getDefaultHeaders(), ConnectionFactory.DEFAULT_PARAMETERS, mBody.toNetworkString());
	}

	@Override
	protected SSOResource handleSuccessfulResponse(SSOResponse response) {
		// Unlink and recovery-email answers carry no Ticket, so their success data is null. Only a
		// PIN check that has a Ticket child yields a UserTicket.
		return response.getResponseNode().hasChildWithName("Ticket") ? new UserTicket(response.getResponseNode()) : null;
	}
}
