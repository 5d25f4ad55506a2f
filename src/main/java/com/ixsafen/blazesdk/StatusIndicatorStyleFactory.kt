/*
 * Builds the default status indicator style from fixed positional values. It pairs a new text
 * style with an empty string, zero dp sizes, a 0.5f value and the shared default color from
 * Constants.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemTextStyle

internal object StatusIndicatorStyleFactory {
    /**
     * Creates the default status indicator style.
     */
    fun createDefaultStyle(): BlazeWidgetItemStatusIndicatorStateStyle {
        // Every call constructs new style objects. The arguments are positional, so they must
        // follow each constructor's parameter order.
        val textStyle = BlazeWidgetItemTextStyle(null, null, -1, 11.0f, null, 1, 17)
        return BlazeWidgetItemStatusIndicatorStateStyle(
            textStyle,
            true,
            0,
            null,
            "",
            BlazeDp(0),
            0.5f,
            Constants.defaultStatusIndicatorColor,
            BlazeDp(0)
        )
    }
}
