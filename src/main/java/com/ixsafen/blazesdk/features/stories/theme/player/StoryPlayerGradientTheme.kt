package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.StoryPlayerGradientThemeCreator
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme

/**
 * Gradient settings of the story player: visibility and start/end colors.
 *
 * @property isVisible Determines whether the gradient is visible. Defaults to `true`
 * @property startColor The start color of the gradient.
 * @property endColor The end color of the gradient.
 */
class StoryPlayerGradientTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = Color.BLACK,
    override var endColor: Int = Color.TRANSPARENT,
) : IPlayerGradientTheme, Parcelable {
    /**
     * Companion object holding the Parcelable creator.
     */
    companion object {
        /**
         * Exposed as a static field so the framework can find it by reflection; the creator must
         * read visibility, start color and end color in that order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerGradientTheme> = StoryPlayerGradientThemeCreator()
    }

    /**
     * Describes the kinds of special objects contained within this Parcelable's marshaled representation.
     *
     * @return A bitmask indicating the set of special object types marshaled by this Parcelable.
     */
    override fun describeContents(): Int {
        // No special object types to describe
        return 0
    }

    /**
     * Writes the gradient's properties to the provided [Parcel].
     *
     * @param parcel The Parcel to which the gradient data is written.
     * @param flags Additional flags about how the object should be written. Can be either 0 or
     *              [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write a boolean (Int) to indicate if the gradient is visible (1 for true, 0 for false)
        parcel.writeInt(if (isVisible) 1 else 0)

        // Write the starting color of the gradient
        parcel.writeInt(startColor)

        // Write the ending color of the gradient
        parcel.writeInt(endColor)
    }
}
