/*
 * Reads a shot's Type, X and Y attributes from one Shot node.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One shot on the court: made or missed, and where (x and y as fractions of the court's width and height).
 */
public class ShotTrackerShot implements Serializable {
    public enum Type { MAKE, MISS }

    public Type type;
    public float x;
    public float y;

    public ShotTrackerShot(Node node) {
        // Only MAKE, in any case, gives a made shot. MISS, any other value or a missing value all
        // give a miss.
        type = "MAKE".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.MAKE : Type.MISS;
        x = node.getFloatAttributeWithName("X", 0);
        y = node.getFloatAttributeWithName("Y", 0);
    }
}
