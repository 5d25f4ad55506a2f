package com.belravel.nba.mobile.geofence.model;

import android.location.Location;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * A circular venue area (a Geofence node): name, centre, radius in metres and the push tag it
 * switches on.
 */
public class YCGeofence {

	public final String id, name, tag;
	public final double latitude, longitude;
	public final float radius;

	public YCGeofence(Node node) {
		id = node.getAttributeWithName("Id");
		name = node.getAttributeWithName("Name");
		tag = node.getAttributeWithName("Tag");
		latitude = node.getFloatAttributeWithName("Latitude", 0);
		longitude = node.getFloatAttributeWithName("Longitude", 0);
		radius = node.getFloatAttributeWithName("Radius", 0);
	}

	public boolean contains(Location location) {
		float[] distance = new float[1];
		Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
		return distance[0] <= radius;
	}
}
