/*
 * Reads the Name attribute and the Away and Home attributes as floats, with 0 passed as each
 * fallback, so a stat missing one side draws that side as a zero share in LinearGraphStatView.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One stat of both teams (a Stat node: Name, Away, Home).
 */
public class BoxScoreStat implements Serializable {
    public String name;
    public float awayValue;
    public float homeValue;

    public BoxScoreStat(Node node) {
        name = node.getAttributeWithName("Name");
        awayValue = node.getFloatAttributeWithName("Away", 0);
        homeValue = node.getFloatAttributeWithName("Home", 0);
    }
}
