package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListMarkersQuery
import com.belvolio.tracking.entities.OnCreateMarkerSubscription
import com.belvolio.tracking.models.GameMarker

/**
 * Id, official flag, period and clock parts are required and throw if absent; the player and shot
 * fields pass through unchecked and may be null.
 */
internal fun ListMarkersQuery.MarkerItem.toGameMarker() = GameMarker(
    eventId = this.EventId()!!,
    markerId = this.MarkerId()!!,
    markerUtc = this.markerUtc(),
    eventType = this.MinorType(),
    isOfficial = this.IsOfficial()!!,
    period = this.Period()!!,
    clockMinutes = this.ClockMinutes()!!,
    clockSeconds = this.ClockSeconds()!!,
    clockTenths = this.ClockTenths()!!,
    passer = this.passer(),
    receiver = this.receiver(),
    shooter = this.shooter(),
    shotAssister = this.shotAssister(),
    shotAssister2 = this.shotAssister2(),
    locationX = this.locationX(),
    locationY = this.locationY(),
    shotVelocityX = this.shotVelocityX(),
    shotVelocityY = this.shotVelocityY(),
    shotSpeed = this.shotSpeed(),
    shotDistance = this.shotDistance(),
    shotResult = this.shotResult()
)

/**
 * Builds the same GameMarker as the list mapper, but from a subscription push whose payload must
 * be present or this throws.
 */
internal fun OnCreateMarkerSubscription.Data.toGameMarker(): GameMarker {
    val item = onCreateMarker()!!
    return GameMarker(
        eventId = item.EventId()!!,
        markerId = item.MarkerId()!!,
        markerUtc = item.markerUtc(),
        eventType = item.MinorType(),
        isOfficial = item.IsOfficial()!!,
        period = item.Period()!!,
        clockMinutes = item.ClockMinutes()!!,
        clockSeconds = item.ClockSeconds()!!,
        clockTenths = item.ClockTenths()!!,
        passer = item.passer(),
        receiver = item.receiver(),
        shooter = item.shooter(),
        shotAssister = item.shotAssister(),
        shotAssister2 = item.shotAssister2(),
        locationX = item.locationX(),
        locationY = item.locationY(),
        shotVelocityX = item.shotVelocityX(),
        shotVelocityY = item.shotVelocityY(),
        shotSpeed = item.shotSpeed(),
        shotDistance = item.shotDistance(),
        shotResult = item.shotResult()
    )
}
