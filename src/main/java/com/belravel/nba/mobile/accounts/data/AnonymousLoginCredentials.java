/*
 * AuthenticateUserMethod sends these as UserId and AnalyticsId under an ANONYMOUS element and
 * leaves out either one when null. Being Serializable, they fit in a Bundle.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/**
 * A sign-in with no account: the device's user id and analytics id.
 */
public class AnonymousLoginCredentials implements SSOCredentials, Serializable {
	public final String userId;
	public final String analyticsId;

	public AnonymousLoginCredentials(String userId, String analyticsId) {
		this.userId = userId;
		this.analyticsId = analyticsId;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return AuthenticationType.ANONYMOUS;
	}
}
