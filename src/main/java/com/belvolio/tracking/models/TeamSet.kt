/*
 * Groups the home and visitor teams of one game as a single value.
 */
package com.belvolio.tracking.models

/**
 * The explicit equals, hashCode and toString take the place of the data-class versions, while copy
 * and the component functions are still generated.
 */
data class TeamSet(
        val homeTeam: Team,
        val visitorTeam: Team
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is TeamSet &&
                homeTeam == other.homeTeam &&
                visitorTeam == other.visitorTeam
    }

    /**
     * The order matters: swapping the home and visitor teams usually gives a different hash.
     */
    override fun hashCode(): Int {
        var result = homeTeam.hashCode()
        result = 31 * result + visitorTeam.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamSet(homeTeam=$homeTeam, visitorTeam=$visitorTeam)"
    }
}
