/*
 * Describes a scheduled matchup between two teams and parcels it, with both teams as nested
 * parcelables and the direction of play stored by name. The name getters normalize the city and
 * the full name, then derive the short team name by removing the city from the full name. The logo
 * getters pick which team appears on each side from the home direction and whether the period
 * passes isHomePeriod.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class Matchup(val day: String,
                   val time: String,
                   val homeTeam: Team,
                   val visitorTeam: Team,
                   val isAvailable: Boolean,
                   val homeDirectionOfPlay: HockeyGame.DirectionOfPlay) : Parcelable {

    /**
     * The order must match writeToParcel. A null team, day, time or direction throws, and an
     * unknown direction name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(Matchup::class.java.classLoader)!!,
            parcel.readParcelable(Matchup::class.java.classLoader)!!,
            parcel.readInt() != 0,
            HockeyGame.DirectionOfPlay.valueOf(parcel.readString()!!)
    )

    val homeTeamCity: String
        get() = homeTeam.city.normalize()

    /**
     * With full name "Riverton Hawks" and city "Riverton" this gives "Hawks". replace removes
     * every occurrence of the city, not only a leading one.
     */
    val homeTeamName: String
        get() = homeTeamFullName.replace(homeTeamCity, "").trim()

    val homeTeamFullName: String
        get() = homeTeam.fullName.normalize()

    val visitorTeamCity: String
        get() = visitorTeam.city.normalize()

    val visitorTeamName: String
        get() = visitorTeamFullName.replace(visitorTeamCity, "").trim()

    val visitorTeamFullName: String
        get() = visitorTeam.fullName.normalize()

    /**
     * LEFT_TO_RIGHT puts the home team on the left in periods where isHomePeriod holds and the
     * visitor otherwise, and RIGHT_TO_LEFT swaps that. Any other direction yields an empty string.
     */
    fun getLeftTeamLogoUrl(period: Int): String {
        val team = when (homeDirectionOfPlay) {
            HockeyGame.DirectionOfPlay.LEFT_TO_RIGHT -> if (period.isHomePeriod()) homeTeam else visitorTeam
            HockeyGame.DirectionOfPlay.RIGHT_TO_LEFT -> if (period.isHomePeriod()) visitorTeam else homeTeam
            else -> null
        }

        return team?.logoUrl ?: ""
    }

    /**
     * Mirrors getLeftTeamLogoUrl, so for the same period and direction the two return opposite
     * teams.
     */
    fun getRightTeamLogoUrl(period: Int): String {
        val team = when (homeDirectionOfPlay) {
            HockeyGame.DirectionOfPlay.LEFT_TO_RIGHT -> if (period.isHomePeriod()) visitorTeam else homeTeam
            HockeyGame.DirectionOfPlay.RIGHT_TO_LEFT -> if (period.isHomePeriod()) homeTeam else visitorTeam
            else -> null
        }

        return team?.logoUrl ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(time)
        parcel.writeParcelable(homeTeam, flags)
        parcel.writeParcelable(visitorTeam, flags)
        // Stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(homeDirectionOfPlay.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Matchup> {
        override fun createFromParcel(parcel: Parcel): Matchup {
            return Matchup(parcel)
        }

        override fun newArray(size: Int): Array<Matchup?> {
            return arrayOfNulls(size)
        }
    }
}
