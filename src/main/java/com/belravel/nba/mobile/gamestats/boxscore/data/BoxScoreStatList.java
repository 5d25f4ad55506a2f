/*
 * Reads the section's Name attribute and turns each Stat child, in document order, into a
 * BoxScoreStat; a section without Stat children keeps its empty list.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of a box score: its stats, away value beside home value.
 */
public class BoxScoreStatList implements Serializable {
    public String name;
    public ArrayList<BoxScoreStat> stats = new ArrayList<>();

    public BoxScoreStatList(Node node) {
        name = node.getAttributeWithName("Name");
        for (Node stat : node.getChildrenWithName("Stat")) stats.add(new BoxScoreStat(stat));
    }
}
