/*
 * Parses a Section node: the Heading attribute, the optional list of column names under Columns,
 * and each Player child as a StatisticsPlayer. getColumns gives StatsGroupView the column names,
 * and the players are the rows under them.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of players under a heading, with the names of the stat columns each player row holds.
 */
public class StatisticsSection implements Serializable, StatsGroupView.Section {

    public String heading;
    public ArrayList<String> columns = new ArrayList<>();
    public ArrayList<StatisticsPlayer> players = new ArrayList<>();

    public StatisticsSection(Node node) {
        heading = node.getAttributeWithName("Heading");
        // Columns is optional. Without it the section has no column names but still keeps its
        // players.
        if (node.hasChildWithName("Columns")) {
            for (Node column : node.getChildWithName("Columns").getChildrenWithName("Column")) columns.add(column.text);
        }
        for (Node player : node.getChildrenWithName("Player")) players.add(new StatisticsPlayer(player));
    }

    @Override
    public List<String> getColumns() {
        return columns;
    }
}
