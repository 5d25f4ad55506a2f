/*
 * Rebuilds a BlazeObjectPositioning from a parcel by reading two strings, x position first and
 * then y position, and turning each into its enum constant by name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

internal class BlazeObjectPositioningCreator : Parcelable.Creator<BlazeObjectPositioning> {
    override fun createFromParcel(parcel: Parcel): BlazeObjectPositioning {
        // The read order must match the order the writer used. A null string throws at !!, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        return BlazeObjectPositioning(
            xPosition = BlazeObjectXPosition.valueOf(parcel.readString()!!),
            yPosition = BlazeObjectYPosition.valueOf(parcel.readString()!!)
        )
    }

    override fun newArray(size: Int): Array<out BlazeObjectPositioning?> {
        return arrayOfNulls(size)
    }
}
