package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;

import java.util.ArrayList;

/**
 * The kinds of account the signed-in user has linked on this device.
 */
public class AuthedUserAccounts extends ArrayList<AuthenticationType> {
}
