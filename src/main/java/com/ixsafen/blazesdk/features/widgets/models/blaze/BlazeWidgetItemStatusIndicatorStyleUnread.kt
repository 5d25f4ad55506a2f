package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.UnreadStyleCreator

/**
 * Data class representing the styling for the unread status indicator category.
 *
 * This class extends [BaseTheme] and implements both [IBlazeIndicatorStyle] and [Parcelable] interfaces.
 * It is specifically designed for the status indicator category type.
 */
data class BlazeWidgetItemStatusIndicatorStyleUnread(
    /**
     * Specifies whether the status indicator should be displayed in the widget.
     * If true, the status indicator will be displayed; if false, it will not be displayed.
     */
    override var isVisible: Boolean = true,

    /**
     * Specifies the background color of the status indicator.
     */
    override var backgroundColor: Int = Color.BLUE,

    /**
     * Specifies the background image of the status indicator.
     */
    override var backgroundImage: Int? = null,

    /**
     * Specifies the text style of the status indicator.
     * The text style includes properties such as text color, size, and font.
     * @see [IBlazeTitleStyle]
     */
    override var textStyle: IBlazeTitleStyle = BlazeWidgetItemStatusIndicatorTextStyle(),

    /**
     * Specifies the text to be displayed in the status indicator.
     * The text will be rendered using the provided [textStyle].
     */
    override var text: String = "NEW",

    /**
     * Defines the absolute corner radius of the status indicator border.
     * It is multiplied by the screen density when theme values are converted.
     * @see [cornerRadiusRatio]
     */
    override var cornerRadius: Float? = null,

    /**
     * Specifies the corner radius of the status indicator as a ratio.
     * @see [cornerRadius]
     */
    override var cornerRadiusRatio: Float? = null,

    /**
     * Specifies the border color of the blaze item status indicator.
     */
    override var borderColor: Int? = null,

    /**
     * Specifies the border width of the blaze item status indicator.
     * It is converted to pixels when theme values are converted.
     */
    override var borderWidth: Int? = null
) : BaseTheme(), IBlazeIndicatorStyle, Parcelable {

    /**
     * Converts the fields in place, so each call scales again: a cornerRadius of 4f at density 2
     * becomes 8f, and a second call makes it 16f.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Apply density conversion to cornerRadius if it exists
        cornerRadius = cornerRadius?.let { it * context.resources.displayMetrics.density }

        // Convert border width from dp to px
        borderWidth = borderWidth?.let { DimensionConverter.dpToPx(context, it) }

        // Apply theme values conversion for textStyle if it is an instance of BlazeWidgetItemStatusIndicatorTextStyle
        (textStyle as? BlazeWidgetItemStatusIndicatorTextStyle)?.apply {
            // Only the built-in text style is converted here; any other IBlazeTitleStyle
            // implementation is left unchanged.
            applyThemeValuesConversionIfNeeded(context)
        }
    }

    /**
     * Describes the contents of the Parcelable object.
     *
     * This method returns 0 because there are no special objects or file descriptors
     * that require special treatment.
     *
     * @return Always returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the properties of the BlazeWidgetItemStatusIndicatorStyleUnread to a Parcel.
     * This method saves the current state of the object to the Parcel, which can then be
     * reconstructed later.
     *
     * @param parcel The Parcel to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(backgroundColor)
        // A leading int of 0 marks a null value. Non-null values are passed to writeNullableInt
        // with marker 1.
        backgroundImage?.let { NullableIntParcelWriter.writeNullableInt(parcel, 1, it) }
            ?: run {
                parcel.writeInt(0)
                null
            }
        // writeValue records the runtime type so any textStyle implementation can be restored. It
        // fails at runtime if the value is not a type Parcel can write.
        parcel.writeValue(textStyle)
        parcel.writeString(text)
        // Floats have no shared helper, so the 0/1 presence flag is written by hand and the float
        // follows only when the flag is 1.
        cornerRadius.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        cornerRadiusRatio.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        // Uses the same 0 or marker-1 layout as backgroundImage, so the reader can treat all
        // nullable ints alike.
        borderColor.let {
            if (it == null) parcel.writeInt(0)
            else NullableIntParcelWriter.writeNullableInt(parcel, 1, it)
        }
        borderWidth.let {
            if (it == null) parcel.writeInt(0)
            else NullableIntParcelWriter.writeNullableInt(parcel, 1, it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemStatusIndicatorStyleUnread> =
            UnreadStyleCreator()
    }
}
