/*
 * Holds one recorded game event: its identifiers, the game clock, the ids of the players involved,
 * and optional shot position, velocity and outcome data. It can pass through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR calls that constructor. Nullable strings rely on writeString/readString
 * to carry null. Nullable numbers and booleans are written as an int presence flag followed by the
 * value. isAssociatedWithPlayer matches one id against the five player-id fields.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter. gameId, markerId,
 * markerUtc, minorType, isOfficial, period and the three clock fields have no defaults, so every
 * caller must supply them.
 */
data class GameMarker(
    // General Marker fields
    val gameId: String,
    val markerId: String,
    val markerUtc: Double,
    val markerDescriptor: String? = null,
    val markerLTC: Int = 0,
    val majorType: String? = null,
    val minorType: String,
    val confidence: Int = 0,
    val isOfficial: Boolean,
    val period: Int,
    val clockMinutes: Int,
    val clockSeconds: Int,
    val clockTenths: Int,
    val passerId: String? = null,
    val receiverId: String? = null,
    val shooterId: String? = null,
    val shotAssisterId: String? = null,
    val shotAssister2Id: String? = null,

    // Shot location fields
    val locationX: Double? = null,
    val locationY: Double? = null,
    val locationZ: Double? = null,

    // shot velocity fields
    val shotVelocityX: Double? = null,
    val shotVelocityY: Double? = null,
    val shotVelocityZ: Double? = null,

    // Shot-specific fields
    val shotSpeed: Double? = null,
    val shotZone: String? = null,
    val shotDistance: Double? = null,
    val shotAngle: Double? = null,
    val shotResult: String? = null,
    val shotWasOnTargetToGoal: Boolean? = null,
    val shotOnGoalFrameLocationX: Double? = null,
    val shotOnGoalFrameLocationY: Double? = null,
    val shotOnGoalFrameLocationZ: Double? = null,
    val shotOffGoalFrameLocationX: Double? = null,
    val shotOffGoalFrameLocationY: Double? = null,
    val shotOffGoalFrameLocationZ: Double? = null,
    val closestShotDefenderDistance: Double? = null,
    val isInHomePlateArea: Boolean? = null,
    val passerJersey: String? = null,
    val receiverJersey: String? = null
) : Parcelable {

    // Reads values in exactly the order writeToParcel writes them, so a field added, removed or
    // moved on one side must change the same way on the other, or every later value is read into
    // the wrong field. The !! on gameId, markerId and minorType throws NullPointerException if the
    // parcel holds null at those positions. Any nonzero int read for isOfficial becomes true.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,       // gameId
        parcel.readString()!!,       // markerId
        parcel.readDouble(),         // markerUtc
        parcel.readString(),         // markerDescriptor
        parcel.readInt(),            // markerLTC
        parcel.readString(),         // majorType
        parcel.readString()!!,       // minorType
        parcel.readInt(),            // confidence
        parcel.readInt() != 0,       // isOfficial
        parcel.readInt(),            // period
        parcel.readInt(),            // clockMinutes
        parcel.readInt(),            // clockSeconds
        parcel.readInt(),            // clockTenths
        parcel.readString(),         // passerId
        parcel.readString(),         // receiverId
        parcel.readString(),         // shooterId
        parcel.readString(),         // shotAssisterId
        parcel.readString(),         // shotAssister2Id
        if (parcel.readInt() != 0) parcel.readDouble() else null, // locationX
        if (parcel.readInt() != 0) parcel.readDouble() else null, // locationY
        if (parcel.readInt() != 0) parcel.readDouble() else null, // locationZ
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotVelocityX
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotVelocityY
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotVelocityZ
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotSpeed
        parcel.readString(),         // shotZone
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotDistance
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotAngle
        parcel.readString(),         // shotResult
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null, // shotWasOnTargetToGoal
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOnGoalFrameLocationX
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOnGoalFrameLocationY
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOnGoalFrameLocationZ
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOffGoalFrameLocationX
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOffGoalFrameLocationY
        if (parcel.readInt() != 0) parcel.readDouble() else null, // shotOffGoalFrameLocationZ
        if (parcel.readInt() != 0) parcel.readDouble() else null, // closestShotDefenderDistance
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null, // isInHomePlateArea
        parcel.readString(),         // passerJersey
        parcel.readString())         // receiverJersey
    {
        // Implemented custom parcelable object for handling complex nullable types (Double?, Boolean)
    }

    // Returns markerId on each access. Because it is declared in the body and not the constructor,
    // it takes no part in equals, hashCode or copy.
    val id: String
        get() = markerId

    // The order of writes here is the wire format that the Parcel constructor reads. Non-null
    // strings and primitives are written directly, while nullable doubles and booleans use a
    // presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeString(markerId)
        parcel.writeDouble(markerUtc)
        parcel.writeString(markerDescriptor)
        parcel.writeInt(markerLTC)
        parcel.writeString(majorType)
        parcel.writeString(minorType)
        parcel.writeInt(confidence)
        // Stores the Boolean as 1 or 0, since this method writes it with writeInt and the
        // constructor reads it back as an int compared with zero.
        parcel.writeInt(if (isOfficial) 1 else 0)
        parcel.writeInt(period)
        parcel.writeInt(clockMinutes)
        parcel.writeInt(clockSeconds)
        parcel.writeInt(clockTenths)
        parcel.writeString(passerId)
        parcel.writeString(receiverId)
        parcel.writeString(shooterId)
        parcel.writeString(shotAssisterId)
        parcel.writeString(shotAssister2Id)
        // Shot location
        if (locationX != null) {
            // Presence flag: 1 means a double follows and 0 means nothing follows. For example,
            // locationX = 3.5 writes 1 then 3.5, while null writes only 0, so the reader skips
            // readDouble and yields null.
            parcel.writeInt(1)
            parcel.writeDouble(locationX)
        } else {
            parcel.writeInt(0)
        }

        if (locationY != null) {
            parcel.writeInt(1)
            parcel.writeDouble(locationY)
        } else {
            parcel.writeInt(0)
        }

        if (locationZ != null) {
            parcel.writeInt(1)
            parcel.writeDouble(locationZ)
        } else {
            parcel.writeInt(0)
        }

        // Shot velocity
        if (shotVelocityX != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotVelocityX)
        } else {
            parcel.writeInt(0)
        }

        if (shotVelocityY != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotVelocityY)
        } else {
            parcel.writeInt(0)
        }

        if (shotVelocityZ != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotVelocityZ)
        } else {
            parcel.writeInt(0)
        }

        // Shot-specific fields
        if (shotSpeed != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotSpeed)
        } else {
            parcel.writeInt(0)
        }
        // shotZone is written with writeString and no presence flag, between shotSpeed and
        // shotDistance. The constructor reads it at that same position with readString.
        parcel.writeString(shotZone)

        if (shotDistance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotDistance)
        } else {
            parcel.writeInt(0)
        }

        if (shotAngle != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotAngle)
        } else {
            parcel.writeInt(0)
        }

        // shotResult is also written as a plain string, sitting between shotAngle and the
        // shotWasOnTargetToGoal flag.
        parcel.writeString(shotResult)

        // A nullable Boolean takes one or two ints. true writes 1,1, false writes 1,0 and null
        // writes 0 alone. The reader needs the first int to tell false apart from null.
        if (shotWasOnTargetToGoal != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (shotWasOnTargetToGoal) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (shotOnGoalFrameLocationX != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOnGoalFrameLocationX)
        } else {
            parcel.writeInt(0)
        }

        if (shotOnGoalFrameLocationY != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOnGoalFrameLocationY)
        } else {
            parcel.writeInt(0)
        }

        if (shotOnGoalFrameLocationZ != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOnGoalFrameLocationZ)
        } else {
            parcel.writeInt(0)
        }

        if (shotOffGoalFrameLocationX != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOffGoalFrameLocationX)
        } else {
            parcel.writeInt(0)
        }

        if (shotOffGoalFrameLocationY != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOffGoalFrameLocationY)
        } else {
            parcel.writeInt(0)
        }

        if (shotOffGoalFrameLocationZ != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shotOffGoalFrameLocationZ)
        } else {
            parcel.writeInt(0)
        }

        if (closestShotDefenderDistance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(closestShotDefenderDistance)
        } else {
            parcel.writeInt(0)
        }

        // Same two-int encoding as shotWasOnTargetToGoal, so null, false and true each survive the
        // round trip.
        if (isInHomePlateArea != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isInHomePlateArea) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // These two strings are the last values written and must stay the last ones read by the
        // constructor.
        parcel.writeString(passerJersey)
        parcel.writeString(receiverJersey)
    }

    // Returns 0, so no special content such as file descriptors is reported.
    override fun describeContents(): Int {
        return 0
    }

    // Returns true when entityId equals any of the five player-id fields. Null fields never equal
    // a non-null entityId, and the jersey fields are not checked. For example, with shooterId "p7"
    // and every other id null, "p7" gives true and "p8" gives false.
    fun isAssociatedWithPlayer(entityId: String): Boolean {
        return passerId == entityId || receiverId == entityId || shooterId == entityId || shotAssisterId == entityId || shotAssister2Id == entityId
    }

    // The companion is named CREATOR because Android's Parcelable mechanism looks up a static
    // field by that name. createFromParcel delegates to the Parcel constructor above.
    companion object CREATOR : Parcelable.Creator<GameMarker> {
        override fun createFromParcel(parcel: Parcel): GameMarker {
            return GameMarker(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when
         * unpacking typed arrays.
         */
        override fun newArray(size: Int): Array<GameMarker?> {
            return arrayOfNulls(size)
        }
    }
}
