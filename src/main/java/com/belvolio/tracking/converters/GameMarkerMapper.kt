/*
 * Converts marker records from a list query item or a create-marker subscription payload into the
 * same GameMarker model, copying fields one to one. Both paths force event id, marker id, official
 * flag, period and the clock parts with !!, so a record missing any of them throws
 * NullPointerException. Marker time, minor type, player ids, location and shot fields pass through
 * as they are and may stay null.
 */
package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListMarkersQuery
import com.belvolio.tracking.entities.OnCreateMarkerSubscription
import com.belvolio.tracking.models.GameMarker

/**
 * The passer, receiver, shooter and assister fields become the model's matching id fields.
 */
internal fun ListMarkersQuery.MarkerItem.toGameMarker() = GameMarker(
    gameId = this.eventId!!,
    markerId = this.markerId!!,
    markerUtc = this.markerUtc,
    minorType = this.minorType,
    isOfficial = this.isOfficial!!,
    period = this.period!!,
    clockMinutes = this.clockMinutes!!,
    clockSeconds = this.clockSeconds!!,
    clockTenths = this.clockTenths!!,
    passerId = this.passer,
    receiverId = this.receiver,
    shooterId = this.shooter,
    shotAssisterId = this.shotAssister,
    shotAssister2Id = this.shotAssister2,
    locationX = this.locationX,
    locationY = this.locationY,
    shotVelocityX = this.shotVelocityX,
    shotVelocityY = this.shotVelocityY,
    shotSpeed = this.shotSpeed,
    shotDistance = this.shotDistance,
    shotResult = this.shotResult
)

internal fun OnCreateMarkerSubscription.OnCreateMarkerData.toGameMarker(): GameMarker {
    // The payload wraps its marker, so a null marker throws before any field is read.
    val item = marker!!
    return GameMarker(
        gameId = item.eventId!!,
        markerId = item.markerId!!,
        markerUtc = item.markerUtc,
        minorType = item.minorType,
        isOfficial = item.isOfficial!!,
        period = item.period!!,
        clockMinutes = item.clockMinutes!!,
        clockSeconds = item.clockSeconds!!,
        clockTenths = item.clockTenths!!,
        passerId = item.passer,
        receiverId = item.receiver,
        shooterId = item.shooter,
        shotAssisterId = item.shotAssister,
        shotAssister2Id = item.shotAssister2,
        locationX = item.locationX,
        locationY = item.locationY,
        shotVelocityX = item.shotVelocityX,
        shotVelocityY = item.shotVelocityY,
        shotSpeed = item.shotSpeed,
        shotDistance = item.shotDistance,
        shotResult = item.shotResult
    )
}
