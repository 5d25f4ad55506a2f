/*
 * Extends the card data parsed from the same GameStats node: the parent reads the id and the
 * BoxScore child, then this constructor adds the GameFlow and ShotTracker children, each parsed by
 * its own data class.
 */
package com.belravel.nba.mobile.gamestats.basketball;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;

/**
 * A basketball game's card data: the box score with the game flow and the shot chart.
 */
public class BasketballStatsCardData extends GameStatsCardData {
    public GameFlowData gameFlowData;
    public ShotTrackerData shotTrackerData;

    public BasketballStatsCardData(Node node) {
        super(node);
        gameFlowData = new GameFlowData(node.getChildWithName("GameFlow"));
        shotTrackerData = new ShotTrackerData(node.getChildWithName("ShotTracker"));
    }
}
