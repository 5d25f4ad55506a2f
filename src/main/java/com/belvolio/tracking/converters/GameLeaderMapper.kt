package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListLeaderboardsQuery
import com.belvolio.tracking.models.GameLeader

/**
 * Every stat field uses !!, so an item with any missing stat throws instead of mapping. shotType
 * is always left empty here.
 */
internal fun ListLeaderboardsQuery.LeaderboardItem.toGameLeader() = GameLeader(
    eventId = this.EventId(),
    entityId = this.EntityId(),
    distanceTotal = this.DistanceTotal()!!,
    hardestShot = this.HardestShot()!!,
    passTotal = this.PassTotal()!!,
    possessionTime = this.PossessionTime()!!,
    shotTotal = this.ShotTotal()!!,
    speedMax = this.SpeedMax()!!,
    shotType = ""
)
