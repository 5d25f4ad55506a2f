/*
 * Builds a game's flow from one XML node in a single constructor pass. The node's attributes give
 * the id, the side of the app's team, the state and both tri-codes. Its Section children become
 * the period list and its Point children the score timeline, each kept in the order the node lists
 * them. Nothing here changes the public fields afterwards.
 */
package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game's flow (a GameFlow node): the scores over time, the score of each period, and which side the app's team is.
 */
public class GameFlowData implements Serializable {

    /** One period: the teams' points in it and their totals at its end. */
    public static class Section implements Serializable {
        public String awayScore;
        public String homeScore;
        public String awayTotalScore;
        public String homeTotalScore;

        public Section(Node node) {
            awayScore = node.getAttributeWithName("AwayScore");
            homeScore = node.getAttributeWithName("HomeScore");
            awayTotalScore = node.getAttributeWithName("AwayTotal");
            homeTotalScore = node.getAttributeWithName("HomeTotal");
        }
    }

    public String id;
    public boolean client_is_home;
    public BoxScoreData.BoxState box_state;
    public String awayTriCode;
    public String homeTriCode;
    public ArrayList<Section> sections = new ArrayList<>();
    public ArrayList<Point> points = new ArrayList<>();

    public GameFlowData(Node node) {
        id = node.getAttributeWithName("Id");
        // True means the home side is the app's team, so homeTriCode and the home scores belong to
        // it.
        client_is_home = node.getBooleanAttributeWithName("ClientIsHome");
        box_state = BoxScoreData.stateOf(node.getAttributeWithName("State"));
        awayTriCode = node.getAttributeWithName("AwayTeam");
        homeTriCode = node.getAttributeWithName("HomeTeam");
        for (Node section : node.getChildrenWithName("Section")) sections.add(new Section(section));
        for (Node point : node.getChildrenWithName("Point")) points.add(new Point(point));
    }

    /** The last point of the flow; fails when there is none. */
    public Point getLatestPoint() {
        // This is the last point in feed order, not the one with the largest time. With four
        // points it is index 3; with none, get(-1) throws IndexOutOfBoundsException.
        return points.get(points.size() - 1);
    }
}
