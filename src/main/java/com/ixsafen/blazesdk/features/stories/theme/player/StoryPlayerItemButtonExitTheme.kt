package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.HashUtils
import com.ixsafen.blazesdk.StoryPlayerItemButtonExitThemeCreator
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

/**
 * Represents the theme configuration for the "Exit" button in a story player.
 *
 * @property width The width of the button. Defaults to `48`
 * @property height The height of the button. Defaults to `48`.
 * @property color The tint color of the button image. Defaults to `White`
 * @property isVisible Determines whether the button is visible. Defaults to `true`.
 * @property scaleType Defines how the button image scales within its bounds. Defaults to [BlazeScaleType.CENTER].
 * @property image The button images. Defaults to `null`.
 * @property isVisibleForAds Determines whether the button is visible when the current story item is an ad. Defaults to `false`.
 */
data class StoryPlayerItemButtonExitTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false,
) : StoryPlayerItemButtonTheme() {

    /**
     * Companion object holding the Parcelable creator.
     */
    companion object {
        /**
         * Exposed as a static field for the framework's reflective lookup; the creator must mirror
         * the write order: width, height, color, isVisible, scaleType name, image marker and
         * image, isVisibleForAds.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerItemButtonExitTheme> = StoryPlayerItemButtonExitThemeCreator()
    }

    /**
     * Writes the properties of this [StoryPlayerItemButtonExitTheme] instance into the provided [Parcel].
     *
     * @param parcel The [Parcel] to write data into.
     * @param flags Additional flags about how the object should be written. May be 0 or [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write the width of the button into the parcel
        parcel.writeInt(width)

        // Write the height of the button into the parcel
        parcel.writeInt(height)

        // Write the tint color of the button image into the parcel
        parcel.writeInt(color)

        // Write the visibility (isVisible) as an integer (1 for true, 0 for false)
        parcel.writeInt(if (isVisible) 1 else 0)

        // Write the scaleType enum as a string (its name)
        parcel.writeString(scaleType.name)

        // Write the `image` property if it's non-null; otherwise, write a flag indicating null
        image?.let {
            // The marker must come before the image bytes so the reader can decide whether to read
            // an image at all; with a null image only the 0 is written and isVisibleForAds follows
            // directly.
            parcel.writeInt(1) // 1 indicates a non-null object
            // The image is written inline rather than as a separate Parcelable, so its own field
            // order becomes part of this class's layout.
            it.writeToParcel(parcel, flags) // Delegate serialization to the `image` object
        } ?: parcel.writeInt(0) // 0 indicates a null object

        // Write the visibility for ads (isVisibleForAds) as an integer (1 for true, 0 for false)
        parcel.writeInt(if (isVisibleForAds) 1 else 0)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // Return 0 as this object does not contain any special objects (like file descriptors or binders).
        return 0
    }

    /**
     * Compares this [StoryPlayerItemButtonExitTheme] instance to another object for equality.
     *
     * Two instances are considered equal if all their respective properties are equal.
     *
     * @param other The object to compare with this instance.
     * @return `true` if the other object is a [StoryPlayerItemButtonExitTheme] and all properties are equal; `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // If the references are identical, the objects are equal.
        if (this === other) return true

        // If the other object is not of type [StoryPlayerItemButtonExitTheme], they cannot be equal.
        if (other !is StoryPlayerItemButtonExitTheme) return false

        // Check if each field in this instance is equal to the corresponding field in the other instance.
        if (width != other.width) return false
        // Every field that hashCode combines is also compared here, which keeps equal instances
        // producing equal hash codes.
        if (height != other.height) return false
        if (color != other.color) return false
        if (isVisible != other.isVisible) return false
        if (scaleType != other.scaleType) return false
        // The image is compared by its own equals, and two null images count as equal.
        if (image != other.image) return false
        if (isVisibleForAds != other.isVisibleForAds) return false

        // If all fields are equal, the objects are considered equal.
        return true
    }

    /**
     * Generates a hash code for this [StoryPlayerItemButtonExitTheme] instance.
     *
     * The hash code is calculated by combining the hash codes of all properties
     * with the factor 31.
     *
     * @return An integer representing the hash code of this instance.
     */
    override fun hashCode(): Int {
        // Initialize the result with the hash code of the `width` property.
        var result = width.hashCode() * 31

        // Combine the hash code of the `height` property with the current result.
        result = HashUtils.hashCombine(height, result, 31)

        // Combine the hash code of the `color` property with the current result.
        result = HashUtils.hashCombine(color, result, 31)

        // Combine the `isVisible` property (1 for true, 0 for false) with the current result.
        result = (result + (if (isVisible) 1 else 0)) * 31

        // Combine the hash code of the `scaleType` property with the current result.
        result = (scaleType.hashCode() + result) * 31

        // Combine the hash code of the `image` property (0 for null) with the current result.
        result = (result + (image?.hashCode() ?: 0)) * 31

        // Combine the `isVisibleForAds` property (1 for true, 0 for false) with the current result.
        result += if (isVisibleForAds) 1 else 0

        // Return the final combined hash code.
        return result
    }

    /**
     * Returns a string representation of this [StoryPlayerItemButtonExitTheme] instance.
     *
     * The string includes the class name followed by the values of all the properties,
     * making it useful for debugging and logging purposes.
     *
     * @return A string describing the current state of this instance.
     */
    override fun toString(): String {
        // The color is printed as a signed decimal int, so opaque white shows as -1 instead of a
        // hex value.
        return "StoryPlayerItemButtonExitTheme(" +
            "width=$width, " +
            "height=$height, " +
            "color=$color, " +
            "isVisible=$isVisible, " +
            "scaleType=$scaleType, " +
            "image=$image, " +
            "isVisibleForAds=$isVisibleForAds" +
            ")"
    }
}
