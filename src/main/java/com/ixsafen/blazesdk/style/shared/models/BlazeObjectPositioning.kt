package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.BlazeObjectPositioningCreator

/**
 * Represents the position of an object within a layout.
 *
 * This data class defines the position of an object using two components:
 * the x position and the y position, which are represented by enums:
 * `BlazeObjectXPosition` for horizontal placement and
 * `BlazeObjectYPosition` for vertical placement.
 *
 * @property xPosition The horizontal position of the object, represented by `BlazeObjectXPosition` enum.
 * @property yPosition The vertical position of the object, represented by `BlazeObjectYPosition` enum.
 * This class implements Parcelable to allow the object to be passed between components.
 */
@Keep
data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enum names are written instead of ordinals, so reordering constants keeps parcels readable,
     * but renaming one breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The x value is written before y, and the creator must read them back in that same order.
        parcel.writeString(xPosition.name)
        parcel.writeString(yPosition.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BlazeObjectPositioning> = BlazeObjectPositioningCreator()
    }
}
