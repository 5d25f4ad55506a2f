/*
 * Reads one score sample from a Point node's attributes. The team codes stay strings, while both
 * scores and the time are parsed as ints with 0 passed as the default, so a sample missing them
 * reads as 0.
 */
package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One moment of a game's flow: the teams and their scores at that time (seconds into the game).
 */
public class Point implements Serializable {
    public String home_team;
    public String away_team;
    public int home_score;
    public int away_score;
    public int time;

    public Point(Node node) {
        home_team = node.getAttributeWithName("HomeTeam");
        away_team = node.getAttributeWithName("AwayTeam");
        home_score = node.getIntAttributeWithName("HomeScore", 0);
        away_score = node.getIntAttributeWithName("AwayScore", 0);
        time = node.getIntAttributeWithName("Time", 0);
    }
}
