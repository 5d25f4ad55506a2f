package com.belravel.nba.mobile.geofence;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobileapp.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * The venue geofences of the geofence config and the log of entering and leaving them.
 */
public class GeofenceManager {

	private static final String PREFS = "GeofenceManager";
	private static final String KEY_EVENTS = "events";
	private static GeofenceConfig config;

	public static void init(Context context, boolean reload) {
		if (config == null || reload) config = new GeofenceConfig(ConfigLoader.retrieveConfig(context.getString(R.string.geofence_config_name)));
	}

	public static GeofenceConfig getCurrentConfig(Context context) {
		return config;
	}

	/** Checks a new device location against the geofences and logs each one entered or left. */
	public static void onLocation(Context context, Location location) {
		if (config == null) init(context, false);
		for (YCGeofence geofence : config.update(location)) {
			log(context, (config.getEnteredGeofences().contains(geofence) ? "entered " : "left ") + geofence.name);
		}
	}

	private static void log(Context context, String event) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String line = DateFormat.getDateTimeInstance().format(new Date()) + " " + event;
		prefs.edit().putString(KEY_EVENTS, line + "\n" + prefs.getString(KEY_EVENTS, "")).apply();
	}

	public static String getEventsString(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EVENTS, "");
	}
}
