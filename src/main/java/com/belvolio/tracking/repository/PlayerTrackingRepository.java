/*
 * Declares player-level tracking data as Flows of LoadResult-wrapped values: players, heat maps, a
 * game summary and game leaders. It also offers transforms that take an upstream flow and return a
 * derived one.
 */
package com.belvolio.tracking.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvolio.tracking.extensions.LoadResult;
import com.belvolio.tracking.models.EntityItem;
import com.belvolio.tracking.models.GameLeader;
import com.belvolio.tracking.models.GamePlayerTracking;
import com.belvolio.tracking.models.HeatMap;
import com.belvolio.tracking.models.Player;
import com.belvolio.tracking.models.PlayerGameSummary;
import com.belvolio.tracking.models.PlayerRelation;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * selectPlayer takes no flow and returns nothing, so any effect of the selection shows only
 * through the other returned flows.
 */
public interface PlayerTrackingRepository {
    /**
     * Gets the players.
     */
    @NonNull
    Flow<LoadResult<Map<String, Player>>> getPlayers();

    /**
     * Gets the player heat maps.
     */
    @NonNull
    Flow<LoadResult<Map<Integer, HeatMap>>> getPlayerTrackings();

    /**
     * Gets the player game summary.
     *
     * @return Player game summary.
     */
    @NonNull
    Flow<LoadResult<PlayerGameSummary>> getPlayerGameSummary();

    /**
     * Called to indicate which player is currently selected.
     */
    void selectPlayer(@Nullable String playerId);

    /**
     * Gets the game leaders.
     */
    @NonNull
    Flow<LoadResult<Map<String, GameLeader>>> getGameLeaders();

    /**
     * Takes a flow of loaded GameLeader iterables and returns a flow of ranked lists, pairing each
     * leader through PlayerRelation.
     */
    @NonNull
    Flow<LoadResult<List<PlayerRelation<GameLeader>>>> rankLeaders(
            @NonNull Flow<? extends LoadResult<? extends Iterable<GameLeader>>> leaders);

    /**
     * Takes a flow of String-keyed trackings and returns a flow that keeps the same keys but wraps
     * each value in EntityItem.
     */
    @NonNull
    Flow<LoadResult<Map<String, EntityItem<GamePlayerTracking>>>> mergePlayerTrackings(
            @NonNull Flow<? extends LoadResult<? extends Map<String, GamePlayerTracking>>> playerTrackings);
}
