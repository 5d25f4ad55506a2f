package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.HashUtils
import com.ixsafen.blazesdk.StoryPlayerItemButtonMuteThemeCreator
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

/**
 * Represents the theme configuration for the "Mute" button in a story player.
 *
 * This class defines the visual properties such as dimensions, colors, visibility,
 * and button images. It also provides functionality to serialize the object using [Parcelable].
 *
 * @property width The width of the button. Defaults to `48`
 * @property height The height of the button. Defaults to `48`.
 * @property color The tint color of the button image. Defaults to `White`
 * @property isVisible Determines whether the button is visible. Defaults to `true`.
 * @property scaleType Defines how the button image scales within its bounds. Defaults to [BlazeScaleType.CENTER].
 * @property image The button images. Defaults to `null`.
 * @property isVisibleForAds Determines whether the button is visible when the current story item is an ad. Defaults to `true`.
 */
data class StoryPlayerItemButtonMuteTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : StoryPlayerItemButtonTheme() {
    /**
     * Companion object holding the Parcelable creator.
     */
    companion object {
        /**
         * Exposed as a static field for the framework's reflective lookup; the creator must read
         * width, height, color, isVisible, scaleType name, the image marker with the image, then
         * isVisibleForAds.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerItemButtonMuteTheme> = StoryPlayerItemButtonMuteThemeCreator()
    }

    /**
     * Writes the contents of this object to the provided [android.os.Parcel].
     *
     * @param parcel The [android.os.Parcel] to write the object's data to.
     * @param flags Additional flags about how the object should be written. Can be either 0 or
     *              [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write primitive properties
        parcel.writeInt(width)
        // The order of these writes is the wire format, so reordering them without changing the
        // creator to match would corrupt the read-back.
        parcel.writeInt(height)
        parcel.writeInt(color)
        parcel.writeInt(if (isVisible) 1 else 0)
        // The enum is written by name, so renaming a BlazeScaleType constant breaks reading of
        // parcels that were written earlier.
        parcel.writeString(scaleType.name)

        // Serialize `image` if non-null
        image?.let {
            // The image marker comes first so the reader knows whether image bytes follow; a null
            // image writes only the 0.
            parcel.writeInt(1) // 1 to indicate non-null
            it.writeToParcel(parcel, flags) // Serialize the nested PlayerItemButtonImageStates
        } ?: parcel.writeInt(0) // 0 to indicate null

        // Write isVisibleForAds property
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
        // Nothing here holds file descriptors, so no special object flags are reported.
        return 0
    }

    /**
     * Compares this instance with another object for equality.
     *
     * @param other The object to compare with this instance.
     * @return `true` if the specified object is equal to this instance; `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Check for reference equality
        if (this === other) return true

        // Check if the other object is of the same type
        if (other !is StoryPlayerItemButtonMuteTheme) return false

        // Compare all properties for equality
        if (width != other.width) return false
        // This compares the same seven fields that hashCode combines, which keeps equal objects
        // producing equal hashes.
        if (height != other.height) return false
        if (color != other.color) return false
        if (isVisible != other.isVisible) return false
        if (scaleType != other.scaleType) return false
        if (image != other.image) return false
        if (isVisibleForAds != other.isVisibleForAds) return false

        // A match here needs the exact subclass, so an exit theme with identical values is never
        // equal to this one.
        return true
    }

    /**
     * Generates a hash code for this instance.
     *
     * The hash code is calculated by combining the hash codes of all the properties
     * with the factor 31.
     *
     * @return The hash code value for this instance.
     */
    override fun hashCode(): Int {
        // Initialize result with the hash code of the first property
        var result = width.hashCode() * 31

        // Combine with the hash code of the second property
        result = HashUtils.hashCombine(height, result, 31)

        // Combine with the hash code of the third property
        result = HashUtils.hashCombine(color, result, 31)

        // Combine with the fourth property (1 for true, 0 for false)
        result = (result + (if (isVisible) 1 else 0)) * 31

        // Combine with the hash code of the fifth property
        result = (scaleType.hashCode() + result) * 31

        // Combine with the hash code of the sixth property (0 for null)
        result = (result + (image?.hashCode() ?: 0)) * 31

        // Combine with the seventh property (1 for true, 0 for false)
        result += if (isVisibleForAds) 1 else 0

        // Return the final hash code
        return result
    }

    /**
     * Returns a string representation of this instance.
     *
     * The string includes all the properties and their current values,
     * formatted as `key=value` pairs within the class name.
     *
     * @return A string representation of this instance.
     */
    override fun toString(): String {
        // Colors print as signed decimal ints, so opaque white appears as -1.
        return "StoryPlayerItemButtonMuteTheme(" +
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
