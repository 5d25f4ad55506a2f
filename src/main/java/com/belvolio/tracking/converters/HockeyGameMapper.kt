package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListEventsQuery
import com.belvolio.tracking.entities.ListGamesQuery
import com.belvolio.tracking.models.HockeyGame
import java.util.concurrent.TimeUnit

/**
 * Events carry a real eventId, so isAvailable is true. Start seconds become milliseconds, so 1000
 * becomes 1000000. An unknown direction name makes valueOf throw.
 */
internal fun ListEventsQuery.Item.toHockeyGame() = HockeyGame(
    eventId = this.eventId,
    timestamp = TimeUnit.SECONDS.toMillis(this.timeStamp!!.toLong()),
    isAvailable = true,
    homeTeamId = this.homeTeamId!!,
    visitorTeamId = this.visitorTeamId!!,
    homeDirectionOfPlay = this.homeDirectionOfPlay?.let { HockeyGame.DirectionOfPlay.valueOf(it) }
        ?: HockeyGame.DirectionOfPlay.NONE
)

/**
 * Games have no eventId, so it is empty with isAvailable false and the direction is always NONE.
 */
internal fun ListGamesQuery.Item.toHockeyGame() = HockeyGame(
    eventId = "",
    timestamp = TimeUnit.SECONDS.toMillis(this.gameStartUtc!!.toLong()),
    isAvailable = false,
    homeTeamId = this.homeTeamId!!,
    visitorTeamId = this.visitorTeamId!!,
    homeDirectionOfPlay = HockeyGame.DirectionOfPlay.NONE
)
