/*
 * The text look of widget items. By default the textColor of -1 is opaque white in ARGB, the text
 * is size 11 on one line, and it is centred.
 */
package com.ixsafen.blazesdk.style.widgets

import android.view.Gravity

data class BlazeWidgetItemTextStyle(
    var fontResId: Int? = null,
    var letterSpacing: Float? = null,
    var textColor: Int = -1,
    var textSize: Float = 11f,
    var lineHeight: Int? = null,
    var maxLines: Int = 1,
    var gravity: Int = Gravity.CENTER,
)
