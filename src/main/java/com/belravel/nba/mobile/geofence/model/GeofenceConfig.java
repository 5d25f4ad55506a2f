package com.belravel.nba.mobile.geofence.model;

import android.location.Location;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's geofences and those the device is in.
 */
public class GeofenceConfig {

	private final List<YCGeofence> geofences = new ArrayList<>();
	private final Set<YCGeofence> entered = new HashSet<>();

	public GeofenceConfig(Node node) {
		for (Node geofence : node.getChildrenWithName("Geofence")) geofences.add(new YCGeofence(geofence));
	}

	public List<YCGeofence> getAllGeofences() {
		return geofences;
	}

	public Set<YCGeofence> getEnteredGeofences() {
		return entered;
	}

	/** Updates the entered set for a new location; returns the geofences entered or left. */
	public List<YCGeofence> update(Location location) {
		List<YCGeofence> changed = new ArrayList<>();
		for (YCGeofence geofence : geofences) {
			boolean inside = geofence.contains(location);
			if (inside ? entered.add(geofence) : entered.remove(geofence)) changed.add(geofence);
		}
		return changed;
	}
}
