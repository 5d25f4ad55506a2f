package com.belravel.nba.mobile.util;

/**
 * Permission results that other location services of the app are told about.
 */
public class PermissionUtil {
    /** Hands the location permission results on to the Rover location SDK, which this app does not include. */
    public static void propagateLocationPermsToRover(String[] permissions, int[] grantResults) {
    }
}
