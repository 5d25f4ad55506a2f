/*
 * Builds the text shown for one matchup. Before a game score exists it falls back to the matchup's
 * own day and time strings; once a score exists it shows the scores, period and game clock.
 */
package com.belvolio.tracking.models

class MatchStatus(
    val matchup: Matchup,
    val gameScore: GameScore?
) {
    val homeScoreText: String?
        get() = gameScore?.homeScore?.toString()

    val visitorScoreText: String?
        get() = gameScore?.visitorScore?.toString()

    val statusText: String?
        get() = when {
            // During an intermission, period 2 gives "INT 2".
            gameScore?.eventStatusDetail == GameScore.EventStatusDetail.INTERMISSION -> {
                "INT ${gameScore.period}"
            }
            gameScore != null -> {
                // Falls back to the matchup day when formatPeriod returns null.
                MatchTrackerViewModel.formatPeriod(gameScore.period) ?: matchup.day
            }
            else -> {
                matchup.day
            }
        }

    /**
     * Seconds pad to two digits, so 5 minutes and 7 seconds shows "5:07".
     */
    val clockText: String
        get() = if (gameScore != null) {
            "%d:%02d".format(gameScore.clockMinutes, gameScore.clockSeconds)
        } else {
            matchup.time
        }
}
