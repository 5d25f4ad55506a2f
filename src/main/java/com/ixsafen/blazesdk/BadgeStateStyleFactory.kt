package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemTextStyle

/**
 * Factory for creating default badge state styles.
 */
object BadgeStateStyleFactory {
    /**
     * Creates default badge state style for a widget.
     *
     * @return badge state style with default values
     */
    fun createDefault(): BlazeWidgetItemBadgeStateStyle {
        // Positional arguments: reordering the constructor parameters would silently shift these
        // defaults, for example the two 24dp sizes.
        return BlazeWidgetItemBadgeStateStyle(
            BlazeDp(24),
            BlazeDp(24),
            BlazeWidgetItemTextStyle(null, null, Constants.defaultColor, 11f, null, 1, 17),
            null,
            0,
            null,
            BlazeDp(0),
            0.5f,
            Constants.defaultColor,
            BlazeDp(0),
            true
        )
    }
}
