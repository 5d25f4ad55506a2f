/*
 * Describes one hockey game: its event id, time, availability, the two team ids and which way the
 * home team plays. Equality, hashing and the string form all use every one of the six constructor
 * values, so two instances built from the same data compare equal and can serve as map keys.
 */
package com.belvolio.tracking.models

class HockeyGame(
        val eventId: String,
        val timestamp: Long,
        val isAvailable: Boolean,
        val homeTeamId: String,
        val visitorTeamId: String,
        val homeDirectionOfPlay: DirectionOfPlay
) {
    /**
     * NONE covers a game whose home direction of play is not set either way.
     */
    enum class DirectionOfPlay {
        RIGHT_TO_LEFT, LEFT_TO_RIGHT, NONE
    }

    /**
     * An identical reference returns true at once; otherwise all six properties must match,
     * direction included.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is HockeyGame &&
                eventId == other.eventId &&
                timestamp == other.timestamp &&
                isAvailable == other.isAvailable &&
                homeTeamId == other.homeTeamId &&
                visitorTeamId == other.visitorTeamId &&
                homeDirectionOfPlay == other.homeDirectionOfPlay
    }

    /**
     * Uses the usual multiply-by-31 fold in constructor order, so equal games always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + timestamp.hashCode()
        // The flag adds 1 when true and 0 when false.
        result = 31 * result + (if (isAvailable) 1 else 0)
        result = 31 * result + homeTeamId.hashCode()
        result = 31 * result + visitorTeamId.hashCode()
        result = 31 * result + homeDirectionOfPlay.hashCode()
        return result
    }

    override fun toString(): String {
        return "HockeyGame(" +
                "eventId=$eventId, " +
                "timestamp=$timestamp, " +
                "isAvailable=$isAvailable, " +
                "homeTeamId=$homeTeamId, " +
                "visitorTeamId=$visitorTeamId, " +
                "homeDirectionOfPlay=$homeDirectionOfPlay" +
                ")"
    }
}
