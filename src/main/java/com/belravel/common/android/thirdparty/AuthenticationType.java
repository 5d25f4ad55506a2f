/*
 * Lists every account type a user can sign in or link with; only the constant names are defined
 * here.
 */
package com.belravel.common.android.thirdparty;

/**
 * The accounts a user can sign in or link with; each maps to its profile segment.
 */
public enum AuthenticationType {
    AMEX, ANONYMOUS, AXS, BELRAVEL, CLEENG, FACEBOOK, FIVE_HUNDRED_FRIENDS, GIGYA, INVISION, JANRAIN, JANRAIN_REGISTER, MLSEFACEBOOK,
    NFL_ID, ONESPORT, SEATGEEK, TICKETMASTER, TICKETMASTER_ARCHTICS, TICKETMASTER_HOST, VERITIX, VERITIX2
}
