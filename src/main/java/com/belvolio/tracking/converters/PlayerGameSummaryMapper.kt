/*
 * Maps a create-summary subscription payload to a PlayerGameSummary. Only entityId passes through
 * unchecked; the event id, time and every stat are forced with !!, so any missing value throws.
 */
package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.OnCreateEntitySummarySubscription
import com.belvolio.tracking.models.PlayerGameSummary

internal fun OnCreateEntitySummarySubscription.SummaryData.toPlayerGameSummary(): PlayerGameSummary {
    // A null summary throws before any field is read.
    val item = summary!!
    return PlayerGameSummary(
        entityId = item.entityId,
        gameId = item.eventId!!,
        nowUtc = item.nowUtc!!,
        distanceTotal = item.distanceTotal!!,
        onPlayingSurface = item.onPlayingSurface!!,
        possessionTime = item.possessionTime!!,
        speed = item.speed!!,
        avgSpeed = item.speedAvg!!,
        maxSpeed = item.speedMax!!,
        zoneDefenseTime = item.zoneDefenseTime!!,
        zoneOffenseTime = item.zoneOffenseTime!!
    )
}
