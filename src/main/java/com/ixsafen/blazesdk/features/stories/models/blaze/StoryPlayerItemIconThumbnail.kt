package com.ixsafen.blazesdk.features.stories.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.StoryPlayerItemIconThumbnailCreator
import com.ixsafen.blazesdk.core.base_classes.models.BlazeShapes

/**
 * Represents the thumbnail icon for a story player item, including its width, height, and shape.
 *
 * @param width The width of the thumbnail icon. Defaults to 32.
 * @param height The height of the thumbnail icon. Defaults to 32.
 * @param shape The shape of the thumbnail icon. Defaults to [BlazeShapes.CIRCLE].
 *
 * @see [BlazeShapes]
 */
public data class StoryPlayerItemIconThumbnail(
    var width: Int = 32,
    var height: Int = 32,
    val shape: BlazeShapes = BlazeShapes.CIRCLE,
) : BaseTheme() {
    /**
     * Width and height are overwritten in place, so calling this twice converts an already
     * converted value a second time.
     */
    override fun applyThemeValuesConversion(context: Context) {
        width = DimensionConverter.convert(context, width)
        height = DimensionConverter.convert(context, height)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match what StoryPlayerItemIconThumbnailCreator reads: width, height,
     * then shape name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        // Shape is stored by enum name, so renaming a BlazeShapes constant breaks reading older
        // parcels.
        out.writeString(shape.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<StoryPlayerItemIconThumbnail> =
            StoryPlayerItemIconThumbnailCreator()
    }
}
