/*
 * Groups four border styles, one each for live-read, live-unread, unread and read items, with a
 * visibility flag. Density conversion reaches only styles that are this package's own classes. Any
 * other IBlazeBorderStyle implementation is left exactly as supplied. equals and hashCode cover
 * all five fields, and each style is compared by its own equals.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme

@kotlinx.parcelize.Parcelize
public data class BlazeWidgetItemImageContainerBorder constructor(
    public var isVisible: Boolean = true,
    public var liveReadBorder: IBlazeBorderStyle = BlazeWidgetItemImageLiveReadBorderStyle(),
    public var liveUnreadBorder: IBlazeBorderStyle = BlazeWidgetItemImageLiveUnreadBorderStyle(),
    public var unreadBorder: IBlazeBorderStyle = BlazeWidgetItemImageUnreadBorderStyle(),
    public var readBorder: IBlazeBorderStyle = BlazeWidgetItemImageReadBorderStyle(),
) : BaseTheme() {

    // Only the built-in border styles take part in the theme value conversion
    override fun applyThemeValuesConversion(context: Context) {
        (liveReadBorder as? BlazeWidgetItemImageLiveReadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
        (liveUnreadBorder as? BlazeWidgetItemImageLiveUnreadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
        (unreadBorder as? BlazeWidgetItemImageUnreadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
        (readBorder as? BlazeWidgetItemImageReadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Compares the same five fields that hashCode folds, keeping the two consistent.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlazeWidgetItemImageContainerBorder) return false

        if (isVisible != other.isVisible) return false
        if (liveReadBorder != other.liveReadBorder) return false
        if (liveUnreadBorder != other.liveUnreadBorder) return false
        if (unreadBorder != other.unreadBorder) return false
        if (readBorder != other.readBorder) return false

        return true
    }

    public override fun hashCode(): Int {
        // Visibility seeds the hash as 1 or 0, and each style's hash is then folded in with 31 in
        // declaration order.
        var result = if (isVisible) 1 else 0
        result = 31 * result + liveReadBorder.hashCode()
        result = 31 * result + liveUnreadBorder.hashCode()
        result = 31 * result + unreadBorder.hashCode()
        result = 31 * result + readBorder.hashCode()
        return result
    }
}
