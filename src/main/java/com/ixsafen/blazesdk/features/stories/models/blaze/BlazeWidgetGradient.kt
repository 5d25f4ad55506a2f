package com.ixsafen.blazesdk.features.stories.models.blaze

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeWidgetGradientCreator

/**
 * Represents the gradient style for a Blaze widget.
 *
 * @property isVisible Whether the gradient is visible or not.
 * @property startColor The first color of the gradient.
 * @property endColor The second color of the gradient.
 * @property position The position of the gradient.
 *
 * @see [BlazeWidgetGradientPosition]
 */
public data class BlazeWidgetGradient(
    var isVisible: Boolean = false,
    var startColor: Int = Color.BLACK,
    var endColor: Int = Color.WHITE,
    var position: BlazeWidgetGradientPosition = BlazeWidgetGradientPosition.BOTTOM,
) : Parcelable {
    /**
     * No file descriptors are written, so zero is the correct flag.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and the creator must
        // read it back in this same order: flag, start color, end color, position name.
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(startColor)
        out.writeInt(endColor)
        // The position travels by enum name, so renaming a constant breaks reading of parcels
        // written before the rename.
        out.writeString(position.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeWidgetGradient> =
            BlazeWidgetGradientCreator()
    }
}
