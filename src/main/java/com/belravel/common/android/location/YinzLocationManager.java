/*
 * Reports whether the network or the GPS location provider is enabled, asking the system
 * LocationManager through the application object on every call.
 */
package com.belravel.common.android.location;

import android.content.Context;
import android.location.LocationManager;

import com.belravel.common.android.application.BaseApplication;

/**
 * Which location providers the device has on.
 */
public class YinzLocationManager {
    private static boolean enabled(String provider) {
        LocationManager lm = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled instead of throwing.
        return lm != null && lm.isProviderEnabled(provider);
    }

    public static boolean networkEnabled() {
        return enabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean gpsEnabled() {
        return enabled(LocationManager.GPS_PROVIDER);
    }
}
