/*
 * Turns a raw game event and a player lookup map into the text, image and color data that one
 * marker row shows. The factory picks a branch from the event's minor type: passes, shots and
 * goals. For those, it looks up the players involved, builds a title and description, and copies
 * their jersey numbers into a copy of the event. Turnovers need no player data. Any other type, or
 * a pass, shot or goal whose required player is missing from the map, gives null. Callers must be
 * ready to drop those events.
 */
package com.belvolio.tracking.ui.markers

import com.belvolio.tracking.extensions.TimeFormatter
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.MatchTrackerViewModel
import com.belvolio.tracking.models.Player

/**
 * The left and right logo URLs are passed through unchanged. The team logo and both colors come
 * from the team of the acting player, or are empty or zero for turnovers.
 */
data class Marker(
    val marker: GameMarker,
    val title: String,
    val description: String,
    val headshot: String? = null,
    val detail: String? = null,
    val teamLogoUrl: String,
    val leftTeamLogoUrl: String,
    val rightTeamLogoUrl : String,
    val markerColor: Int = 0, // Based on team color
    val markerTextColor: Int = 0 // Based on team color
    ) {

    /**
     * Works out the elapsed clock in seconds before formatting it. For example, 12 minutes 5
     * seconds becomes 725. That text is joined with the formatted period by " - ".
     */
    val clockAndPeriod: String get() {
        val clock = TimeFormatter.format(marker.clockMinutes * 60 + marker.clockSeconds)
        val period = MatchTrackerViewModel.formatPeriod(marker.period)
        return "$clock - $period"
    }


    /**
     * Builds a marker for a known event type, or returns null when it can't.
     */
    companion object factory {
        fun create(
            gameMarker: GameMarker,
            players: Map<String, Player>,
            leftTeamLogoUrl: String,
            rightTeamLogoUrl: String
        ): Marker? {
            return if (gameMarker.minorType == "EVENT_PASS") {
                // A pass needs both the passer and the receiver in the map. If either is missing,
                // the function returns null, not a partial marker.
                val passer = players[gameMarker.passerId] ?: return null
                val receiver = players[gameMarker.receiverId] ?: return null
                // Stores jersey numbers on a copy, so the caller's event object keeps its original
                // values.
                val markerCopy = gameMarker.copy(
                    passerJersey = players[gameMarker.passerId]?.metaInfo?.jerseyNumber,
                    receiverJersey = players[gameMarker.receiverId]?.metaInfo?.jerseyNumber,
                )
                Marker(
                    marker = markerCopy,
                    title = "Successful pass ${passer.metaInfo.lastName} to ${receiver.metaInfo.lastName}",
                    description = "PASS",
                    headshot = passer.headShot,
                    teamLogoUrl = passer.team.logoUrl,
                    leftTeamLogoUrl = leftTeamLogoUrl,
                    rightTeamLogoUrl = rightTeamLogoUrl,
                    markerColor = passer.team.tonightColor,
                    markerTextColor = passer.team.tonightTextColor,
                )
            } else if (gameMarker.minorType == "EVENT_SHOT") {
                val shooter = players[gameMarker.shooterId] ?: return null
                // The suffix depends on which frame location was recorded. The on-goal X is
                // checked first. If neither holds a real value, the title is only the short name.
                var shooterTitle = shooter.shortName
                // -999.0 means no frame location was recorded
                if (gameMarker.shotOnGoalFrameLocationX != -999.0) {
                    shooterTitle += " shot on goal"
                } else if (gameMarker.shotOffGoalFrameLocationY != -999.0) {
                    shooterTitle += " shot missed"
                }
                var shooterDescription = "SHOT"
                // With a speed of 87.456 the description becomes "SHOT - 87.46 KM/H". With no
                // speed it stays "SHOT".
                shooterDescription = gameMarker.shotSpeed?.let {
                    val speed = String.format("%.2f", it)
                    "SHOT - $speed KM/H"
                } ?: shooterDescription
                // Shots reuse the passer and receiver jersey fields for the shooter and the shot
                // assister.
                val markerCopy = gameMarker.copy(
                    passerJersey = players[gameMarker.shooterId]?.metaInfo?.jerseyNumber,
                    receiverJersey = players[gameMarker.shotAssisterId]?.metaInfo?.jerseyNumber,
                )
                Marker(
                    marker = markerCopy,
                    title = shooterTitle,
                    description = shooterDescription,
                    headshot = shooter.headShot,
                    teamLogoUrl = shooter.team.logoUrl,
                    leftTeamLogoUrl = leftTeamLogoUrl,
                    rightTeamLogoUrl = rightTeamLogoUrl,
                    markerColor = shooter.team.tonightColor,
                    markerTextColor = shooter.team.tonightTextColor,
                )
            } else if (gameMarker.minorType == "EVENT_GOAL") {
                // Only the scorer is required. Either assister may be absent from the map without
                // dropping the goal.
                val goaler = players[gameMarker.shooterId] ?: return null
                val assister = players[gameMarker.shotAssisterId]
                val secondaryAssister = players[gameMarker.shotAssister2Id]
                // With two assisters the text reads "Assisted: A, B". With none it reads
                // "Unassisted".
                var goalDetail: String = assister?.let {
                    "Assisted: ${it.shortName}"
                } ?: "Unassisted"
                secondaryAssister?.let {
                    goalDetail += ", ${it.shortName}"

                }
                var goalDescription = "GOAL"
                goalDescription = gameMarker.shotSpeed?.let {
                    val speed = String.format("%.2f", it)
                    "GOAL - $speed KM/H"
                } ?: goalDescription
                val markerCopy = gameMarker.copy(
                    passerJersey = players[gameMarker.shooterId]?.metaInfo?.jerseyNumber,
                    receiverJersey = players[gameMarker.shotAssisterId]?.metaInfo?.jerseyNumber,
                )
                Marker(
                    marker = markerCopy,
                    title = goaler.shortName,
                    description = goalDescription,
                    headshot = goaler.headShot,
                    detail = goalDetail,
                    teamLogoUrl = goaler.team.logoUrl,
                    leftTeamLogoUrl = leftTeamLogoUrl,
                    rightTeamLogoUrl = rightTeamLogoUrl,
                    markerColor = goaler.team.tonightColor,
                    markerTextColor = goaler.team.tonightTextColor,
                )
            } else if (gameMarker.minorType == "EVENT_TURNOVER") {
                // Turnovers use no player data. The team logo is empty and both colors are zero.
                Marker(
                    marker = gameMarker,
                    title = "TURN OVER",
                    description = "This is Turn Over",
                    headshot = null,
                    detail = null,
                    teamLogoUrl = "",
                    leftTeamLogoUrl = leftTeamLogoUrl,
                    rightTeamLogoUrl = rightTeamLogoUrl,
                    markerColor = 0,
                    markerTextColor = 0,
                )
            } else {
                // Every other minor type is left out of the marker list.
                null
            }
        }
    }
}
