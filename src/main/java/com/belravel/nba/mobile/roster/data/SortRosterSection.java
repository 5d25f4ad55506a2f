/*
 * One roster section: the Heading attribute of its node and a StatisticsPlayer per Player child,
 * in feed order.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.util.ArrayList;

public class SortRosterSection {

    public String heading;
    public ArrayList<StatisticsPlayer> players = new ArrayList<>();

    public SortRosterSection(Node node) {
        heading = node.getAttributeWithName("Heading");
        for (Node player : node.getChildrenWithName("Player")) players.add(new StatisticsPlayer(player));
    }
}
