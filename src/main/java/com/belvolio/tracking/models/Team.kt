/*
 * Describes one team in a game: its identity, whether it is the home side, and its home and
 * visitor colour pairs, and makes these parcelable. The tonight getters choose a colour pair from
 * homeTeam, and the parcel is written and read in constructor order.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class Team  constructor(
    val city: String,
    val code: String,
    val fullName: String,
    val officialId: String,
    val homeTeam: Boolean,
    val homeColor: Int,
    val homeTextColor: Int,
    val visitorColor: Int,
    val visitorTextColor: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Built on every read by inserting code into a fixed logo address template; nothing is cached.
     */
    val logoUrl: String get() {
        return "https://assets.nhle.com/logos/nhl/png/200x200/${code}_light.png"
    }

    /**
     * The home side gets homeColor and the visiting side gets visitorColor; tonightTextColor
     * follows the same rule.
     */
    val tonightColor: Int get() {
        return if (homeTeam) homeColor else visitorColor
    }

    val tonightTextColor: Int get() {
        return if (homeTeam) homeTextColor else visitorTextColor
    }
    /**
     * Uses the same order as createFromParcel; homeTeam is stored as 1 or 0 and read back as
     * nonzero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(code)
        parcel.writeString(fullName)
        parcel.writeString(officialId)
        parcel.writeInt(if (homeTeam) 1 else 0)
        parcel.writeInt(homeColor)
        parcel.writeInt(homeTextColor)
        parcel.writeInt(visitorColor)
        parcel.writeInt(visitorTextColor)
    }

    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            return Team(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }
}
