package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListLeaderboardsQuery
import com.belvolio.tracking.models.GameLeader

/**
 * Every stat field uses !!, so an item with any missing stat throws instead of mapping.
 */
internal fun ListLeaderboardsQuery.LeaderboardItem.toGameLeader() = GameLeader(
    gameId = this.eventId,
    entityId = this.entityId,
    totalDistance = this.distanceTotal!!,
    hardestShot = this.hardestShot!!,
    totalPass = this.passTotal!!,
    possessionTime = this.possessionTime!!,
    totalShot = this.shotTotal!!,
    maxSpeed = this.speedMax!!
)
