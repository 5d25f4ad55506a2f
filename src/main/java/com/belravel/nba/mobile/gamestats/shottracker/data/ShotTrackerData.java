/*
 * Reads a ShotTracker node's GameId attribute and its HomeTeam and AwayTeam children. Each child
 * becomes a Team holding its shots in feed order.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game's shot chart (a ShotTracker node): each team's shots.
 */
public class ShotTrackerData implements Serializable {

    /**
     * One side of the chart: its TriCode and Name attributes, plus one ShotTrackerShot per Shot
     * child.
     */
    public static class Team implements Serializable {
        public String triCode;
        public String name;
        public ArrayList<ShotTrackerShot> shots = new ArrayList<>();

        public Team(Node node) {
            triCode = node.getAttributeWithName("TriCode");
            name = node.getAttributeWithName("Name");
            for (Node shot : node.getChildrenWithName("Shot")) shots.add(new ShotTrackerShot(shot));
        }
    }

    public String gameId;
    public Team homeTeam;
    public Team awayTeam;

    public ShotTrackerData(Node node) {
        gameId = node.getAttributeWithName("GameId");
        // Home and away come from their named children, not from their position in the node.
        homeTeam = new Team(node.getChildWithName("HomeTeam"));
        awayTeam = new Team(node.getChildWithName("AwayTeam"));
    }
}
