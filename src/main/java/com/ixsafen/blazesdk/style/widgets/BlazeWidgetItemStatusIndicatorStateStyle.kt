/*
 * One state of an item's status badge: text style, visibility, colours, optional image, text and
 * rounding. A backgroundColor and borderColor of 0 are fully transparent in ARGB. cornerRadius
 * starts at 0 dp, while cornerRadiusRatio starts at 0.5.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeDp

data class BlazeWidgetItemStatusIndicatorStateStyle(
    var textStyle: BlazeWidgetItemTextStyle = BlazeWidgetItemTextStyle(),
    var visible: Boolean = true,
    var backgroundColor: Int = 0,
    var backgroundImage: Int? = null,
    var text: String = "",
    var cornerRadius: BlazeDp = BlazeDp(0),
    var cornerRadiusRatio: Float? = 0.5f,
    var borderColor: Int = 0,
    var borderWidth: BlazeDp = BlazeDp(0),
)
