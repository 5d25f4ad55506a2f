/*
 * AuthenticateUserMethod names the account element of its body after the type returned here.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.thirdparty.AuthenticationType;

/**
 * Credentials that sign a user in to the SSO service with one kind of account.
 */
public interface SSOCredentials {
	AuthenticationType getAuthenticationType();
}
