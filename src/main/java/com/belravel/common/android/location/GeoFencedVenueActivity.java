/*
 * Holds one process-wide flag saying whether the user is inside the venue; the geofence code sets
 * it and any code can read it.
 */
package com.belravel.common.android.location;

/**
 * Knows whether the user is inside the venue's geofence (set by the geofence monitor).
 */
public class GeoFencedVenueActivity {
    private static boolean inVenue;

    public static boolean userIsInVenue() {
        return inVenue;
    }

    public static void setUserIsInVenue(boolean in) {
        inVenue = in;
    }
}
