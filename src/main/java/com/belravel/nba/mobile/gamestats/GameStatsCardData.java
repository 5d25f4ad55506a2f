/*
 * Reads the Id attribute and hands the BoxScore child to BoxScoreData; subclasses call this
 * constructor first, then read their own children of the same node.
 */
package com.belravel.nba.mobile.gamestats;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.io.Serializable;

/**
 * A game's stats as a game card shows them (a GameStats node): the game's id and its box score.
 */
public class GameStatsCardData implements Serializable {
    public String id;
    public BoxScoreData boxScoreData;

    public GameStatsCardData(Node node) {
        id = node.getAttributeWithName("Id");
        boxScoreData = new BoxScoreData(node.getChildWithName("BoxScore"));
    }
}
