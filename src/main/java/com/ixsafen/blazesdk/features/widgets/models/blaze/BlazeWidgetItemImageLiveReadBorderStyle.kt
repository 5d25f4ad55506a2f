package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.LiveReadBorderStyleCreator

/**
 * Border style for a live image item that has been read. margin and width hold dp until
 * applyThemeValuesConversion runs, and pixels after it.
 */
public data class BlazeWidgetItemImageLiveReadBorderStyle constructor(

    /**
     * Enables or disables the read border around the image.
     * Default is enabled (`true`).
     */
    override var isVisible: Boolean = true,

    /**
     * The color of the read border.
     * Default is gray (`Color.GRAY`).
     */
    override var color: Int = Color.GRAY,

    /**
     * The margin of the read border.
     * Default is 5dp
     */
    override var margin: Int = 5,

    /**
     * The width of the read border.
     * Default is 3dp
     */
    override var width: Int = 3
) : BaseTheme(), IBlazeBorderStyle {
    @Suppress("DuplicatedCode", "EmptyMethod")
    override fun describeContents(): Int {
        return 0
    }
    @Suppress("DuplicatedCode")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field order here must match the order the creator reads back in, or the values get
        // shifted between fields.
        parcel.writeInt(if (isVisible) 1 else 0) // Write boolean as int
        parcel.writeInt(color)
        parcel.writeInt(margin)
        parcel.writeInt(width)
    }

    /**
     * This overwrites the values in place, so calling it twice would scale them twice. With 5dp at
     * a density of 2.0, one call gives 10px and a second gives 20px.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        this.margin = DimensionConverter.toPixels(context, margin)
        this.width = DimensionConverter.toPixels(context, width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemImageLiveReadBorderStyle> =
            LiveReadBorderStyleCreator()
    }
}
