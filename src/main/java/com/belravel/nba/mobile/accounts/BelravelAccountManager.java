package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.YCUrl;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The user's account with the SSO service: the access ticket of the signed-in user, the user's
 * id and the device's token, kept in preferences.
 */
public class BelravelAccountManager {

	private static final String PREFS = "BelravelAccountManager";
	private static final String KEY_TICKET = "access ticket";
	private static final String KEY_YINZ_ID = "yinz id";
	private static final String KEY_DEVICE_TOKEN = "device token";
	private static final String KEY_FEATURES = "authenticated features";
	private static final String LANDING_ACTIVITY = "com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity";

	public static final String YC_AUTH_BASE_URL = BaseApplication.getInstance().getString(R.string.yc_auth_base_url);

	private static SegmentationToken segmentationToken;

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

	/** Whether the signed-in user passed the landing flow for the feature. */
	public static boolean isFeatureAuthenticated(String featureId) {
		return prefs().getStringSet(KEY_FEATURES, new java.util.HashSet<>()).contains(featureId);
	}

	/** The landing flow that signs the user in for the feature and then opens its page. */
	public static Intent initLandingPage(Context context, String featureId, YCUrl landingPage, boolean force) {
		return new Intent().setClassName(context, LANDING_ACTIVITY)
				.putExtra("AflSSOLandingActivity Extra Feature Id", featureId)
				.putExtra("AflSSOLandingActivity Extra YC Url", landingPage.toString());
	}

	public static SegmentationToken getSegmentationToken() {
		return segmentationToken;
	}

	/** Reads the user's segments from the SSO service and keeps them for getSegmentationToken. */
	public static Observable<SegmentationToken> getSegmentationTokenObservable() {
		return Observable.fromCallable(() -> {
			Map<String, String> headers = new HashMap<>();
			if (isUserAuthenticated()) headers.put("X-BelraVel-Ticket", getCachedAccessTicket());
			Connection connection = ConnectionFactory.getConnection(YC_AUTH_BASE_URL + BaseApplication.getInstance().getString(R.string.SSO_SEGMENTATION),
					ConnectionFactory.RequestMethod.GET, headers, null, null, true, false, true, 30000, 30000);
			Node node = connection.code == 200 ? NodeFactory.nodeFromBytes(connection.data) : null;
			segmentationToken = node != null ? new SegmentationToken(node) : null;
			return segmentationToken;
		});
	}

}
