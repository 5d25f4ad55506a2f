package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/* This class is used for storing and retrieving the credentials 
 * for various authentication flows supported by app:
 * id/password login, registration and third party tokens
 */
public class AccountCredentials implements Serializable, SSOCredentials {
	
	/**
	 * The type is mutable, unlike the credential fields, so it may change after construction.
	 */
	@Override
	public AuthenticationType getAuthenticationType() {
		return this.accountType;
	}
	
	public final String accountId;
	public final String accountPass;
	public final String token;
	public final String secret;
	
	public RegistrationData registrationData;
	public AuthenticationType accountType;

	private static final long serialVersionUID = 4330129630224954389L;
	

	/**
	 * Constructor used for BelraVel Authentication flow
	 * @param authType Authentication type
	 * @param id Identifier to be used for login
	 * @param pass Password
	 */
	public AccountCredentials(AuthenticationType authType, String id, String pass) {
		// Password login keeps only id and password; token and secret stay null.
		this.accountType = authType;
		this.accountId = id;
		this.accountPass = pass;
		this.token = null;
		this.secret = null;
	}
	/**
	 * Constructor used for BelraVel account registration
	 * @param authType Authentication type
	 * @param registrationData Object containing all the information filled by users 
	 * for registering for BelraVel account
	 */
	public AccountCredentials(AuthenticationType authType, RegistrationData registrationData) {
		// registrationData is left null by the other constructors, so only registration
		// credentials carry it.
		this.accountType = authType;
		this.registrationData = registrationData;
		this.accountId = null;
		this.accountPass = null;
		this.token = null;
		this.secret = null;
	}
	
	/**
	 * Constructor used for third party authentication flows
	 * @param authType Authentication type
	 * @param token token for third party login, kept only for token based types
	 */
	public AccountCredentials(AuthenticationType authType, String token) {
		this.accountType = authType;
		
		// Only these token-based types keep the token; any other type passed here ends up with a
		// null token, so adding a new token provider means extending this list.
		if (authType == AuthenticationType.FACEBOOK
				|| authType == AuthenticationType.MLSEFACEBOOK
				|| authType == AuthenticationType.JANRAIN
				|| authType == AuthenticationType.TICKETMASTER_ARCHTICS
				|| authType == AuthenticationType.SEATGEEK
				|| authType == AuthenticationType.AXS) {
			this.token = token;
		} else {
			this.token = null;
		}
		
		this.registrationData = null;
		this.accountId = null;
		this.accountPass = null;
		this.secret = null;
	}
}
