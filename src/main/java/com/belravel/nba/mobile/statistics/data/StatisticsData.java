/*
 * Parses a stats feed root: each Section child becomes a StatisticsSection, in feed order.
 * sections stays empty when there are none.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The team's player stats feed: its Section nodes.
 */
public class StatisticsData {

    public ArrayList<StatisticsSection> sections = new ArrayList<>();

    public StatisticsData(Node node) {
        for (Node section : node.getChildrenWithName("Section")) sections.add(new StatisticsSection(section));
    }
}
