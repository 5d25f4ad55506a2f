package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.OnCreateEntityTrackingSubscription
import com.belvolio.tracking.models.GamePlayerTracking
import java.util.concurrent.TimeUnit

/**
 * The location time arrives in seconds and is scaled to milliseconds, so 1.5 becomes 1500. Y is
 * negated, so 12.0 becomes -12.0.
 */
internal fun OnCreateEntityTrackingSubscription.TrackingData.toGamePlayerTracking(): GamePlayerTracking {
    val item = tracking!!
    return GamePlayerTracking(
        gameId = item.eventId!!,
        entityId = item.entityId,
        timestamp = (item.locationUtc * TimeUnit.SECONDS.toMillis(1)).toLong(),
        locationX = item.locationX!!,
        locationY = item.locationY!! * -1, // Y axis is inverted
        onPlayingSurface = item.onPlayingSurface!!
    )
}
