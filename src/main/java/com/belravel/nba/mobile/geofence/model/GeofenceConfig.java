/*
 * Holds two collections that the getters return directly, so whoever changes them changes the
 * config itself.
 */
package com.belravel.nba.mobile.geofence.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The geofences the app watches and those the device is inside.
 */
public class GeofenceConfig implements Serializable {
    private final List<YCGeofence> geofences = new ArrayList<>();
    /**
     * YCGeofence defines no equals or hashCode of its own, so this set tells entries apart by
     * identity.
     */
    private final Set<YCGeofence> entered = new HashSet<>();

    public List<YCGeofence> getAllGeofences() {
        return geofences;
    }

    public Set<YCGeofence> getEnteredGeofences() {
        return entered;
    }
}
