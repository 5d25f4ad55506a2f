package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.UnreadBorderStyleCreator

/**
 * Border style for an image item not yet read. margin and width are dp until
 * applyThemeValuesConversion runs, and pixels after it.
 */
public data class BlazeWidgetItemImageUnreadBorderStyle constructor(

    /**
     * Enables or disables the unread border around the image.
     * Default is enabled (`true`).
     */
    override var isVisible: Boolean = true,

    /**
     * The color of the unread border.
     * Default is blue (`Color.BLUE`).
     */
    override var color: Int = Color.BLUE,

    /**
     * The margin of the unread border.
     * Default is 5dp
     */
    override var margin: Int = 5,

    /**
     * The width of the unread border.
     * Default is 3dp
     */
    override var width: Int = 3
) : BaseTheme(), IBlazeBorderStyle  {
    @Suppress("DuplicatedCode", "EmptyMethod")
    override fun describeContents(): Int {
        return 0
    }
    @Suppress("DuplicatedCode")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the order the creator reads in. The boolean is stored as 1 or
        // 0.
        parcel.writeInt(if (isVisible) 1 else 0) // Write boolean as int
        parcel.writeInt(color)
        parcel.writeInt(margin)
        parcel.writeInt(width)
    }

    internal override fun applyThemeValuesConversion(context: Context) {
        // This overwrites the dp values with pixels, so it must run only once. For example, 3dp at
        // a density of 2.0 becomes 6px.
        this.margin = DimensionConverter.toPixels(context, margin)
        this.width = DimensionConverter.toPixels(context, width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemImageUnreadBorderStyle> =
            UnreadBorderStyleCreator()
    }
}
