package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;

/**
 * The user's account with the SSO service: the access ticket of the signed-in user, the user's
 * id and the device's token, kept in preferences.
 */
public class BelravelAccountManager {

	private static final String PREFS = "BelravelAccountManager";
	private static final String KEY_TICKET = "access ticket";
	private static final String KEY_YINZ_ID = "yinz id";
	private static final String KEY_DEVICE_TOKEN = "device token";

	private static SharedPreferences prefs() {
		return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isUserAuthenticated() {
		return getCachedAccessTicket() != null;
	}

	public static String getCachedAccessTicket() {
		return prefs().getString(KEY_TICKET, null);
	}

	public static String getYinzId() {
		return prefs().getString(KEY_YINZ_ID, null);
	}

	public static String getDeviceToken() {
		return prefs().getString(KEY_DEVICE_TOKEN, null);
	}

}
