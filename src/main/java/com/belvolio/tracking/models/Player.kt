/*
 * Joins a player's meta info with their team and derives display strings from both. Parcelling
 * writes the meta info and then the team directly, with no presence flag, and the parcel
 * constructor reads them back in that order through each type's CREATOR.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class Player(val metaInfo: PlayerMetaInfo,
                  val team: Team) : Identifiable, Parcelable {

    override val entityId: String
        get() = metaInfo.entityId

    /**
     * A stored initializer, so it is computed once at construction, unlike the getters around it.
     */
    val name = "${metaInfo.firstName} ${metaInfo.lastName}"

    val shortName: String
        get() {
            // First name "alex" with last name "Smith" gives "A. Smith". An empty first name
            // yields the last name alone.
            val initial = metaInfo.firstName.firstOrNull()
            return if (initial != null) "${initial.uppercaseChar()}. ${metaInfo.lastName}" else metaInfo.lastName
        }

    val homeTeam: Boolean
        get() = metaInfo.isHomeTeam

    val number: String
        get() = metaInfo.jerseyNumber

    /**
     * Built from the team code and officialIdString into a fixed URL path, and actionShot returns
     * this same URL.
     */
    val headShot: String
        get() = "https://secure.nhl.com/mugs/nhl/20202021/${team.code}/${metaInfo.officialIdString}.png"

    val actionShot: String
        get() = headShot

    val numberWithPosition: String
        get() = "${metaInfo.position} \u2022 #${metaInfo.jerseyNumber}"

    constructor(parcel: Parcel) : this(
            PlayerMetaInfo.CREATOR.createFromParcel(parcel),
            Team.CREATOR.createFromParcel(parcel)
    )

    /**
     * The incoming flags are not passed on; both nested writes use 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        metaInfo.writeToParcel(parcel, 0)
        team.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(parcel)
        }

        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }
}
