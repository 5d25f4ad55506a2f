/*
 * Holds one score snapshot for a game and moves it through an Android Parcel. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. The status enum
 * is stored by its name and restored with valueOf, so both field lists must change together.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class GameScore(val gameId: String,
                     val nowUtc: Double,
                     val period: Int,
                     val clockMinutes: Int,
                     val clockSeconds: Int,
                     val visitorScore: Int,
                     val homeScore: Int,
                     val eventStatusDetail: EventStatusDetail) : Parcelable {

    /**
     * The order here must match writeToParcel. A null gameId or status string throws, and an
     * unknown status name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            EventStatusDetail.valueOf(parcel.readString()!!)
    )

    /**
     * Joins gameId and nowUtc with an underscore: gameId "g1" with nowUtc 12.5 gives "g1_12.5",
     * and a whole double keeps its ".0", so 12.0 gives "g1_12.0".
     */
    val id: String
        get() = "${gameId}_$nowUtc"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeDouble(nowUtc)
        parcel.writeInt(period)
        parcel.writeInt(clockMinutes)
        parcel.writeInt(clockSeconds)
        parcel.writeInt(visitorScore)
        parcel.writeInt(homeScore)
        parcel.writeString(eventStatusDetail.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Constants are parcelled by name, so renaming one breaks reading parcels written under the
     * old name.
     */
    enum class EventStatusDetail {
        GAME_PLAY,
        INTERMISSION,
        NON_GAME_PLAY_GENERAL,
        NONE
    }

    companion object CREATOR : Parcelable.Creator<GameScore> {
        override fun createFromParcel(parcel: Parcel): GameScore {
            return GameScore(parcel)
        }

        override fun newArray(size: Int): Array<GameScore?> {
            return arrayOfNulls(size)
        }
    }
}
