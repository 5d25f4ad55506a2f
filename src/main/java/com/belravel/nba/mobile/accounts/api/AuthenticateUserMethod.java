/*
 * Each constructor builds its XML body once and keeps it with a service path read from string
 * resources. buildRequest then POSTs the body to YC_AUTH_BASE_URL plus that path, and a successful
 * answer becomes a UserTicket. The body is a root element holding one element named after the
 * authentication type, whose children are the credential fields followed by AppId.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.JanrainSocialCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.UserTicket;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/**
 * Signs a user in (LoginRequest to SSO_AUTH) or registers one (RegisterRequest to SSO_REGISTER);
 * the service answers with the user's ticket.
 */
public class AuthenticateUserMethod extends AbstractSSORestMethod<UserTicket> {

	private final String mPath;
	private final String mBody;

	public AuthenticateUserMethod(SSOCredentials credentials) {
		// The inherited request type is what reaches the listener as AUTHENTICATE.
		mRequestType = AccountRequestType.AUTHENTICATE;
		mPath = BaseApplication.getInstance().getString(R.string.SSO_AUTH);
		Node root = new Node("LoginRequest");
		// For example, AccountCredentials of type BELRAVEL give LoginRequest, then BELRAVEL, then
		// Email, Password, AccessToken if set, and AppId.
		Node account = new Node(credentials.getAuthenticationType().name());
		// Credentials of any other class get no fields except AppId.
		if (credentials instanceof AccountCredentials) {
			AccountCredentials c = (AccountCredentials) credentials;
			add(account, "Email", c.accountId);
			add(account, "Password", c.accountPass);
			add(account, "AccessToken", c.token);
		} else if (credentials instanceof JanrainSocialCredentials) {
			add(account, "SocialProvider", ((JanrainSocialCredentials) credentials).socialProvider);
			add(account, "SocialToken", ((JanrainSocialCredentials) credentials).socialToken);
		} else if (credentials instanceof AnonymousLoginCredentials) {
			add(account, "UserId", ((AnonymousLoginCredentials) credentials).userId);
			add(account, "AnalyticsId", ((AnonymousLoginCredentials) credentials).analyticsId);
		}
		add(account, "AppId", Config.APP_ID);
		root.addChild(account);
		mBody = root.toNetworkString();
	}

	public AuthenticateUserMethod(RegistrationData registration) {
		mRequestType = AccountRequestType.REGISTER;
		mPath = BaseApplication.getInstance().getString(R.string.SSO_REGISTER);
		Node root = new Node("RegisterRequest");
		Node account = new Node(registration.authenticationType.name());
		// Each map entry becomes a child named by its key. A value that is not a String fails the
		// cast, and HashMap iteration leaves the child order unfixed.
		for (String key : registration.keySet()) add(account, key, (String) registration.get(key));
		add(account, "AppId", Config.APP_ID);
		root.addChild(account);
		mBody = root.toNetworkString();
	}

	/**
	 * A null value is left out rather than sent as an empty element.
	 */
	private static void add(Node parent, String name, String text) {
		if (text != null) parent.addChild(new Node(name, text));
	}

	@Override
	protected Request buildRequest() {
		return new Request(ConnectionFactory.RequestMethod.POST, BelravelAccountManager.YC_AUTH_BASE_URL + mPath,
				getDefaultHeaders(), ConnectionFactory.DEFAULT_PARAMETERS, mBody);
	}

	@Override
	protected UserTicket handleSuccessfulResponse(SSOResponse response) {
		return new UserTicket(response.getResponseNode());
	}
}
