/*
 * Tells an AccountRequestListener which request its onSuccess or onFailure call answers.
 */
package com.belravel.nba.mobile.accounts.api;

/**
 * The requests made to the SSO service, reported back to an AccountRequestListener.
 */
public enum AccountRequestType {
	AUTHENTICATE, REGISTER, LINK_ACCOUNT, UNLINK_ACCOUNT, FORGOT_PASSWORD, VALIDATE_PIN, GET_COMBINED_PROFILE
}
