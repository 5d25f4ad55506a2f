/*
 * Declares game-level tracking data sources, each returning a Flow of LoadResult-wrapped values:
 * heat maps, player trackings, markers, score, matchup and a match status. The fetchFresh flag on
 * the last two lets the caller choose whether a fresh result is requested.
 */
package com.belvolio.tracking.repository;

import androidx.annotation.NonNull;

import com.belvolio.tracking.extensions.LoadResult;
import com.belvolio.tracking.models.GameMarker;
import com.belvolio.tracking.models.GamePlayerTracking;
import com.belvolio.tracking.models.GameScore;
import com.belvolio.tracking.models.HeatMap;
import com.belvolio.tracking.models.MatchStatus;
import com.belvolio.tracking.models.Matchup;

import java.util.Collection;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface GameTrackingRepository {
    /**
     * Heat maps are keyed by Integer, unlike player trackings, which are keyed by String.
     */
    @NonNull
    Flow<LoadResult<Map<Integer, HeatMap>>> getPlayerTrackingMap();

    /**
     * Trackings are keyed by a String identifier.
     */
    @NonNull
    Flow<LoadResult<Map<String, GamePlayerTracking>>> getGamePlayerTrackings();

    /**
     * Markers come as an unordered Collection, not a keyed map.
     */
    @NonNull
    Flow<LoadResult<Collection<GameMarker>>> getGameMarkers();

    /**
     * Gets the game score.
     */
    @NonNull
    Flow<LoadResult<GameScore>> getGameScore();

    /**
     * Gets matchup.
     */
    @NonNull
    Flow<LoadResult<Matchup>> getMatchup(boolean fetchFresh);

    /**
     * Gets the status of a match.
     */
    @NonNull
    Flow<LoadResult<MatchStatus>> getTeamSummary(boolean fetchFresh);
}
