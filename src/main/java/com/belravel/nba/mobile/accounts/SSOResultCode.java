/*
 * Outcome constants of the sign-in screens; linking is the only step with a failure value.
 */
package com.belravel.nba.mobile.accounts;

/**
 * How a sign-in screen finished, sent back as the "YC SSO auth result code" extra.
 */
public enum SSOResultCode {
	LOGIN_SUCCESS, THIRD_PARTY_LOGIN_SUCCESS, LINK_ACCOUNT_SUCCESS, LINK_ACCOUNT_FAILURE, THIRD_PARTY_YC_REGISTRATION_SUCCESS
}
