/*
 * A leader entry pairs a category with an optional player and value, and it is parcelled with an
 * int flag that marks whether player fields follow. playerPosition formats the player's position
 * and jersey number, or is empty when no player is set.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class MatchLeaderItem(val itemCategory: String,
                           val itemPlayer: Player? = null,
                           val itemValue: String? = null) : Parcelable {

    /**
     * The flag must be read before the Player fields, matching the write order. A zero flag skips
     * player parsing entirely, and itemValue may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() != 0) Player.createFromParcel(parcel) else null,
            parcel.readString()
    )

    /**
     * For example, position "C" with jersey "19" gives "C • #19".
     */
    val playerPosition: String
        get() = itemPlayer?.let { "${it.metaInfo.position} \u2022 #${it.metaInfo.jerseyNumber}" } ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemCategory)
        // Presence flag for the optional player
        if (itemPlayer != null) {
            parcel.writeInt(1)
            itemPlayer.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(itemValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchLeaderItem> {
        override fun createFromParcel(parcel: Parcel): MatchLeaderItem {
            return MatchLeaderItem(parcel)
        }

        override fun newArray(size: Int): Array<MatchLeaderItem?> {
            return arrayOfNulls(size)
        }
    }
}
