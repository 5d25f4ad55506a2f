/*
 * A plain set of public fields with no constructor logic; whoever creates it sets every value.
 */
package com.belravel.nba.mobile.geofence.model;

import java.io.Serializable;

/**
 * A circular area around a venue, with the push tag it turns on.
 */
public class YCGeofence implements Serializable {
    public String id;
    public String name;
    public double latitude;
    public double longitude;
    public float radius;
    public String tag;
}
