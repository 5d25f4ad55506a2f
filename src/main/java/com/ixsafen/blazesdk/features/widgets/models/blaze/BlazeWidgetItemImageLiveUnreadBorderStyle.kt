package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.ColorDefaults
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.LiveUnreadBorderStyleCreator

/**
 * Border style for a live image item not yet read. margin and width are dp before
 * applyThemeValuesConversion runs, and pixels after it.
 */
public data class BlazeWidgetItemImageLiveUnreadBorderStyle constructor(

    /**
     * Enables or disables the unread live border around the image.
     * Default is enabled (`true`).
     */
    override var isVisible: Boolean = true,

    /**
     * The color of the unread live border.
     * Default is the SDK's default color.
     */
    override var color: Int = ColorDefaults.defaultColor(),

    /**
     * The margin of the unread live border.
     * Default is 5dp
     */
    override var margin: Int = 5,

    /**
     * The width of the unread live border.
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
        // The field order must match the order the creator reads in. The boolean is stored as 1 or
        // 0.
        parcel.writeInt(if (isVisible) 1 else 0) // Write boolean as int
        parcel.writeInt(color)
        parcel.writeInt(margin)
        parcel.writeInt(width)
    }

    /**
     * This replaces the dp values with pixel values in place, so it must run only once. For
     * example, 3dp at a density of 3.0 becomes 9px.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        this.margin = DimensionConverter.toPixels(context, margin)
        this.width = DimensionConverter.toPixels(context, width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemImageLiveUnreadBorderStyle> =
            LiveUnreadBorderStyleCreator()
    }
}
