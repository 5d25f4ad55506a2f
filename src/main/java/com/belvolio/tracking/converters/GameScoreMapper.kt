package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.OnCreateScoreSubscription
import com.belvolio.tracking.models.GameScore

/**
 * The status text must exactly match an EventStatusDetail constant or valueOf throws; a null
 * status maps to NONE.
 */
internal fun OnCreateScoreSubscription.Data.toGameScore(): GameScore {
    val item = onCreateScore()!!
    return GameScore(
        eventId = item.EventId(),
        nowUTC = item.nowUTC(),
        period = item.Period()!!,
        clockMinutes = item.ClockMinutes()!!,
        clockSeconds = item.ClockSeconds()!!,
        visitorScore = item.VisitorScore()!!,
        homeScore = item.HomeScore()!!,
        eventStatusDetail = item.eventStatusDetail()?.let {
            GameScore.EventStatusDetail.valueOf(it)
        } ?: GameScore.EventStatusDetail.NONE
    )
}
