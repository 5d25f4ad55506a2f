/*
 * AuthenticateUserMethod sends socialProvider and socialToken as SocialProvider and SocialToken
 * under a JANRAIN element, leaving out a null field. Being Serializable, they fit in an intent
 * extra.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/**
 * A sign-in through Janrain with a social provider's token (e.g. "facebook").
 */
public class JanrainSocialCredentials implements SSOCredentials, Serializable {
	public final String socialProvider;
	public final String socialToken;

	public JanrainSocialCredentials(String socialProvider, String socialToken) {
		this.socialProvider = socialProvider;
		this.socialToken = socialToken;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return AuthenticationType.JANRAIN;
	}
}
