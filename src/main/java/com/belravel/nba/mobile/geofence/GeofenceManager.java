/*
 * Keeps one shared GeofenceConfig and an in-memory list of timestamped log lines, both static.
 * init uses the location permission to decide whether to make a config, and each init call logs
 * one line. getEventsString joins the lines for display.
 */
package com.belravel.nba.mobile.geofence;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Watches the venue geofences once location is allowed, and keeps a log of its events for the
 * hidden settings screen.
 */
public class GeofenceManager {
    private static final List<String> EVENTS = new ArrayList<>();
    private static GeofenceConfig currentConfig;

    /** Starts (or, with restart, starts again) watching when the app holds the location permission. */
    public static synchronized void init(Context context, boolean restart) {
        // Only fine location counts; coarse location alone reads as not allowed.
        boolean allowed = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without restart, an existing config is kept. With restart, or before any config exists,
        // a new empty one replaces it.
        if (allowed && (restart || currentConfig == null)) currentConfig = new GeofenceConfig();
        log(allowed ? "monitoring " + currentConfig.getAllGeofences().size() + " geofences" : "no location permission");
    }

    public static GeofenceConfig getCurrentConfig(Context context) {
        // Null until init has run once with the permission held.
        return currentConfig;
    }

    public static synchronized String getEventsString(Context context) {
        return String.join("\n", EVENTS);
    }

    private static synchronized void log(String event) {
        EVENTS.add(DateFormat.getDateTimeInstance().format(new Date()) + " " + event);
        DLog.v("Geofence", event);
    }
}
