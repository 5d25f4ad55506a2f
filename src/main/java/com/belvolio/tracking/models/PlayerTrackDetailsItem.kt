/*
 * Holds one shift's optional index, energy level, attack time and defence time, plus a colour
 * derived from the energy level, and makes them parcelable. Each nullable Int is written as a
 * presence flag followed by its value, and createFromParcel mirrors this read for read.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class PlayerTrackDetailsItem(
    val shiftIndex: Int?,
    val energyLevel: Int?,
    val attackTime: String?,
    val defenceTime: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Picks a colour resource by band: below 10 is red, 10 to 49 blue, 50 to 79 orange, and 80 and
     * up green. For example, 50 fails the first two tests and returns orange. A null energy level
     * gives black.
     */
    val energyLevelColor: Int get() {
        return if (energyLevel != null) {
            when {
                energyLevel < LOW_ENERGY -> android.R.color.holo_red_dark
                energyLevel < MED_ENERGY -> android.R.color.holo_blue_bright
                energyLevel < HIGH_ENERGY -> android.R.color.holo_orange_dark
                else -> android.R.color.holo_green_dark
            }
        } else {
            android.R.color.black
        }
    }

    /**
     * Each nullable Int takes one slot (0) when null or two slots (1, then the value) when set.
     * The strings are written directly because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shiftIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(shiftIndex)
        } else {
            parcel.writeInt(0)
        }

        if (energyLevel != null) {
            parcel.writeInt(1)
            parcel.writeInt(energyLevel)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(attackTime)
        parcel.writeString(defenceTime)
    }

    companion object CREATOR : Parcelable.Creator<PlayerTrackDetailsItem> {
        const val LOW_ENERGY = 10
        const val MED_ENERGY = 50
        const val HIGH_ENERGY = 80

        override fun createFromParcel(parcel: Parcel): PlayerTrackDetailsItem {
            return PlayerTrackDetailsItem(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayerTrackDetailsItem?> {
            return arrayOfNulls(size)
        }
    }
}
