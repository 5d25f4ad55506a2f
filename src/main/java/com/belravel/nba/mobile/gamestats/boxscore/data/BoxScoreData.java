/*
 * Parses a BoxScore node. The State attribute becomes a BoxState. The HomeTeam and AwayTeam
 * children become Team objects holding their Name and TriCode attributes. Each Stats child, in
 * document order, becomes a BoxScoreStatList.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game's box score (a BoxScore node): its state, the two teams and the stat sections.
 */
public class BoxScoreData implements Serializable {
    public enum BoxState { PREVIEW, LIVE, FINAL }

    public static class Team implements Serializable {
        public String name;
        public String triCode;

        public Team(Node node) {
            name = node.getAttributeWithName("Name");
            triCode = node.getAttributeWithName("TriCode");
        }
    }

    public BoxState state;
    public Team homeTeam;
    public Team awayTeam;
    public ArrayList<BoxScoreStatList> statsSections = new ArrayList<>();

    public BoxScoreData(Node node) {
        state = stateOf(node.getAttributeWithName("State"));
        homeTeam = new Team(node.getChildWithName("HomeTeam"));
        awayTeam = new Team(node.getChildWithName("AwayTeam"));
        for (Node section : node.getChildrenWithName("Stats")) statsSections.add(new BoxScoreStatList(section));
    }

    /** The state of a State attribute (PREVIEW, LIVE, FINAL); FINAL when unknown. */
    public static BoxState stateOf(String name) {
        // Matching ignores case, so "live" gives LIVE; a null name matches nothing, because
        // equalsIgnoreCase returns false for null.
        for (BoxState s : BoxState.values()) if (s.name().equalsIgnoreCase(name)) return s;
        return BoxState.FINAL;
    }
}
