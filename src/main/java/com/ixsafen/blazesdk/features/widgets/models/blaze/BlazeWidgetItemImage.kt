/*
 * Holds the layout settings for an item's thumbnail image, such as position, size or aspect ratio,
 * border, corner rounding, margins and gradient, as a parcelable theme object. The density
 * conversion rewrites the pixel-bearing fields in place and passes the nested border and margins
 * through their own conversion, so one call converts the whole tree. Because fields change in
 * place, equals and hashCode give different results before and after conversion. equals and
 * hashCode cover all ten constructor fields, so two images match only when every field agrees.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import kotlin.math.roundToInt

@kotlinx.parcelize.Parcelize
public data class BlazeWidgetItemImage constructor(
    public var position: BlazeWidgetItemImagePosition = BlazeWidgetItemImagePosition.Center,
    public var width: Int? = null,
    public var height: Int? = null,
    public var ratio: Float? = null,
    public var border: BlazeWidgetItemImageContainerBorder = BlazeWidgetItemImageContainerBorder(),
    public var type: ThumbnailModelType? = ThumbnailModelType.VERTICAL_TWO_BY_THREE,
    public var cornerRadius: Int = 5,
    public var cornerRadiusRatio: Float? = null,
    public var margins: Margins = Margins(
        0,
        0,
        0,
        0
    ),
    public var gradient: BlazeWidgetGradient = BlazeWidgetGradient(),
) : BaseTheme() {

    // Converts the dp-based dimensions to pixels using the screen density
    override fun applyThemeValuesConversion(context: Context) {
        // A null width stays null, and sizing is left to the other fields. For example, 15 at
        // density 2.75 gives 41.25, which rounds to 41.
        width = width?.let { (it.toFloat() * (context.resources.displayMetrics.density)).roundToInt() }
        height = height?.let { (it.toFloat() * (context.resources.displayMetrics.density)).roundToInt() }
        // The border cascades the conversion to its built-in border styles.
        border.applyThemeValuesConversionIfNeeded(context)
        // With the default of 5 at density 3 this becomes 15. The ratio, cornerRadiusRatio,
        // position and gradient fields are not scaled.
        cornerRadius = (cornerRadius.toFloat() * (context.resources.displayMetrics.density)).roundToInt()
        margins.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31. A null nullable field adds 0.
     * This matches the field set that equals compares, so equal objects hash alike.
     */
    public override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + border.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (cornerRadiusRatio?.hashCode() ?: 0)
        result = 31 * result + margins.hashCode()
        result = 31 * result + gradient.hashCode()
        return result
    }

    /**
     * Nested border, margins and gradient are compared through their own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlazeWidgetItemImage) return false

        if (position != other.position) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (ratio != other.ratio) return false
        if (border != other.border) return false
        if (type != other.type) return false
        if (cornerRadius != other.cornerRadius) return false
        if (cornerRadiusRatio != other.cornerRadiusRatio) return false
        if (margins != other.margins) return false
        if (gradient != other.gradient) return false

        return true
    }
}
