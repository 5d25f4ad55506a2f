/*
 * Holds one player's per-game tracking totals and current readings so they can pass through
 * Android Parcels. writeToParcel flattens the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order into the primary constructor, so
 * both lists must change together. Equality and hashing are written by hand, so two summaries
 * taken at different moments compare equal when their stats match.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class PlayerGameSummary constructor(
    val entityId: String,
    val gameId: String,
    val distanceTotal: Double,
    val nowUtc: Double,
    val onPlayingSurface: Boolean,
    val possessionTime: Int,
    val speed: Double,
    val avgSpeed: Double,
    val maxSpeed: Double,
    val zoneDefenseTime: Double,
    val zoneOffenseTime: Double

) : Parcelable {

    /**
     * Returns entityId, so the player's id doubles as this summary's id.
     */
    fun getId() : String {
        return entityId;
    }

    override fun describeContents(): Int {
        return 0
    }

    // nowUtc is left out of equality and hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayerGameSummary

        if (entityId != other.entityId) return false
        if (gameId != other.gameId) return false
        if (distanceTotal != other.distanceTotal) return false
        if (onPlayingSurface != other.onPlayingSurface) return false
        if (possessionTime != other.possessionTime) return false
        if (speed != other.speed) return false
        if (avgSpeed != other.avgSpeed) return false
        if (maxSpeed != other.maxSpeed) return false
        if (zoneDefenseTime != other.zoneDefenseTime) return false
        return zoneOffenseTime == other.zoneOffenseTime
    }

    /**
     * Folds the same fields as equals into the usual 31-multiplier chain and leaves out nowUtc, so
     * summaries that are equal always hash alike; possessionTime is an Int and is added directly.
     */
    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + gameId.hashCode()
        result = 31 * result + distanceTotal.hashCode()
        result = 31 * result + onPlayingSurface.hashCode()
        result = 31 * result + possessionTime
        result = 31 * result + speed.hashCode()
        result = 31 * result + avgSpeed.hashCode()
        result = 31 * result + maxSpeed.hashCode()
        result = 31 * result + zoneDefenseTime.hashCode()
        result = 31 * result + zoneOffenseTime.hashCode()
        return result
    }

    /**
     * The field order here is the wire format. createFromParcel reads the same sequence, so
     * swapping two doubles would silently restore them into the wrong properties. The Boolean is
     * written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(gameId)

        parcel.writeDouble(distanceTotal)
        parcel.writeDouble(nowUtc)
        parcel.writeInt(if (onPlayingSurface) 1 else 0)
        parcel.writeInt(possessionTime)
        parcel.writeDouble(speed)
        parcel.writeDouble(avgSpeed)
        parcel.writeDouble(maxSpeed)
        parcel.writeDouble(zoneDefenseTime)
        parcel.writeDouble(zoneOffenseTime)
    }

    companion object CREATOR : Parcelable.Creator<PlayerGameSummary> {
        /**
         * Reads the values by position into the primary constructor; each !! throws if its string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): PlayerGameSummary {
            return PlayerGameSummary(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PlayerGameSummary?> {
            return arrayOfNulls(size)
        }
    }
}
