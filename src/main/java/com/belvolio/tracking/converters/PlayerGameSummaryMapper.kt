package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.OnCreateEntitySummarySubscription
import com.belvolio.tracking.models.PlayerGameSummary

/**
 * The subscription payload and every stat except entityId must be present, otherwise the !!
 * throws.
 */
internal fun OnCreateEntitySummarySubscription.SummaryData.toPlayerGameSummary(): PlayerGameSummary {
    val item = onCreateEntitySummary()!!
    return PlayerGameSummary(
        entityId = item.EntityId(),
        eventId = item.EventId()!!,
        nowUtc = item.NowUTC()!!,
        distanceTotal = item.DistanceTotal()!!,
        onPlayingSurface = item.OnPlayingSurface()!!,
        possessionTime = item.PossessionTime()!!,
        speed = item.Speed()!!,
        speedAvg = item.SpeedAvg()!!,
        speedMax = item.SpeedMax()!!,
        zoneDefenseTime = item.ZoneDefenseTime()!!,
        zoneOffenseTime = item.ZoneOffenseTime()!!
    )
}
