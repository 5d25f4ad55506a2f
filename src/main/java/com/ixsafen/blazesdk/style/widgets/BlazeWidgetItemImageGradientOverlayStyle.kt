/*
 * A gradient over an item image. It is enabled, but both ends are transparent by default, so it
 * draws nothing visible until its colours are set.
 */
package com.ixsafen.blazesdk.style.widgets

import android.graphics.Color

data class BlazeWidgetItemImageGradientOverlayStyle(
    var isEnabled: Boolean = true,
    var startColor: Int = Color.TRANSPARENT,
    var endColor: Int = Color.TRANSPARENT,
)
