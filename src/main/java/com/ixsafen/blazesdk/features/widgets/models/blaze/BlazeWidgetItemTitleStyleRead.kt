/*
 * Holds the default title style for read items: black 12f text, centered, at most two lines. Of
 * its fields, only lineHeight is changed by theme conversion.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import kotlinx.parcelize.Parcelize

/**
 * Data class for title style.
 */
@Parcelize
data class BlazeWidgetItemTitleStyleRead(
    override var fontResId: Int? = null,
    override var textSize: Float = 12f,
    override var letterSpacing: Float? = null,
    override var textColor: Int = Color.BLACK,
    override var lineHeight: Int? = null,
    override var maxLines: Int = 2,
    override var gravity: Int = Gravity.CENTER,
) : BaseTheme(), IBlazeTitleStyle {
    override fun applyThemeValuesConversion(context: Context) {
        // A null lineHeight stays null. A set value is replaced in place with what
        // DimensionConverter.convert returns for this context, while textSize and the other fields
        // are kept as given.
        lineHeight = lineHeight?.let { DimensionConverter.convert(context, it) }
    }
}
