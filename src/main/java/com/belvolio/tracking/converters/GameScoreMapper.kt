/*
 * Turns a create-score subscription payload into a GameScore, forcing period, clock and both
 * scores non-null while event id and time pass through.
 */
package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.OnCreateScoreSubscription
import com.belvolio.tracking.models.GameScore

internal fun OnCreateScoreSubscription.Data.toGameScore(): GameScore {
    val item = onCreateScore!!
    return GameScore(
        gameId = item.eventId,
        nowUtc = item.nowUTCValue,
        period = item.period!!,
        clockMinutes = item.clockMinutes!!,
        clockSeconds = item.clockSeconds!!,
        visitorScore = item.visitorScoreValue!!,
        homeScore = item.homeScore!!,
        eventStatusDetail = item.eventStatusDetail?.let {
            // Only a null detail falls back to NONE; text naming no constant makes valueOf throw.
            GameScore.EventStatusDetail.valueOf(it)
        } ?: GameScore.EventStatusDetail.NONE
    )
}
