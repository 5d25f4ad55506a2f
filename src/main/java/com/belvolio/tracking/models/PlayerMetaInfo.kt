/*
 * Holds the fixed details of one player, including names, position, jersey number and which side
 * they play for. The class can be passed through an Android Parcel. writeToParcel writes seven
 * strings and then one int, and PlayerMetaInfoCreator reads them back in that same order. Any
 * change to the fields has to be made in both places, or values will land in the wrong property.
 * equals and hashCode cover all eight fields.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

class PlayerMetaInfo(
        val entityId: String,
        val officialId: String,
        val firstName: String,
        val lastName: String,
        val position: String,
        val positionLongName: String,
        val jerseyNumber: String,
        val homeTeam: Boolean
) : Parcelable {

    /**
     * These three getters only return existing fields under other names.
     */
    val officialIdString: String
        get() = officialId

    val isHomeTeam: Boolean
        get() = homeTeam

    val id: String
        get() = entityId

    /**
     * Joins the names with one space, so an empty first name leaves a leading space.
     */
    fun displayName(): String = "$firstName $lastName"

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is PlayerMetaInfo &&
                entityId == other.entityId &&
                officialId == other.officialId &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                position == other.position &&
                positionLongName == other.positionLongName &&
                jerseyNumber == other.jerseyNumber &&
                homeTeam == other.homeTeam
    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + officialId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + positionLongName.hashCode()
        result = 31 * result + jerseyNumber.hashCode()
        result = 31 * result + (if (homeTeam) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PlayerMetaInfo(" +
                "entityId=$entityId, " +
                "officialId=$officialId, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "position=$position, " +
                "positionLongName=$positionLongName, " +
                "jerseyNumber=$jerseyNumber, " +
                "homeTeam=$homeTeam" +
                ")"
    }

    /**
     * The order of these writes is the wire format, and createFromParcel reads them back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(entityId)
            writeString(officialId)
            writeString(firstName)
            writeString(lastName)
            writeString(position)
            writeString(positionLongName)
            writeString(jerseyNumber)
            // The Boolean is stored as 1 or 0 and read back as any non-zero value.
            writeInt(if (homeTeam) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerMetaInfo> = PlayerMetaInfoCreator()
    }

    class PlayerMetaInfoCreator : Parcelable.Creator<PlayerMetaInfo> {
        /**
         * The !! calls throw if a string comes back null, for example when the parcel was written
         * in a different order.
         */
        override fun createFromParcel(parcel: Parcel): PlayerMetaInfo {
            return PlayerMetaInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PlayerMetaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
