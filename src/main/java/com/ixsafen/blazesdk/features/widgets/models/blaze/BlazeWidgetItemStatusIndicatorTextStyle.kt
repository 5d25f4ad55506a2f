package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.TextStyleCreator

data class BlazeWidgetItemStatusIndicatorTextStyle(

    /**
     * The res id of the font to use for the text.
     */
    override var fontResId: Int? = null,

    /**
     * The font size of the text.
     */
    override var textSize: Float = 11f,

    /**
     * The letter spacing to use for the text.
     */
    override var letterSpacing: Float? = null,

    /**
     * The color used for the text.
     */
    override var textColor: Int = Color.WHITE,

    /**
     * The line height of the text, converted to pixels when theme values are converted.
     */
    override var lineHeight: Int? = null,

    /**
     * The maximum number of lines for the text.
     */
    override var maxLines: Int = 1,

    /**
     * The gravity to use for the text.
     */
    override var gravity: Int = Gravity.CENTER

) : BaseTheme(), IBlazeTitleStyle, Parcelable {

    /**
     * Converts in place, so repeated calls convert lineHeight from dp to px more than once.
     */
    override fun applyThemeValuesConversion(context: Context) {
        lineHeight = lineHeight?.let { DimensionConverter.dpToPx(context, it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with TextStyleCreator. Adding, removing or reordering a
     * field breaks reading of every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null fontResId is written as a single 0. A present one is handed to writeNullableInt
        // with marker 1.
        fontResId?.let { NullableIntParcelWriter.writeNullableInt(parcel, 1, it) } ?: parcel.writeInt(
            0
        )
        parcel.writeFloat(textSize)
        // Writes the 0/1 presence flag first, then the float only when letterSpacing is present.
        letterSpacing.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        parcel.writeInt(textColor)
        lineHeight?.let { NullableIntParcelWriter.writeNullableInt(parcel, 1, it) } ?: parcel.writeInt(
            0
        )
        parcel.writeInt(maxLines)
        parcel.writeInt(gravity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemStatusIndicatorTextStyle> =
            TextStyleCreator()
    }
}
