/*
 * Parses a roster node into StatisticsSection objects, one per Section child, in feed order.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

import java.util.ArrayList;

/**
 * The roster feed as stat sections (one Section node each: its heading, columns and players).
 */
public class CFLRosterData {
    public ArrayList<StatisticsSection> sections = new ArrayList<>();

    public CFLRosterData(Node node) {
        // A node without Section children leaves sections empty.
        for (Node section : node.getChildrenWithName("Section")) sections.add(new StatisticsSection(section));
    }
}
