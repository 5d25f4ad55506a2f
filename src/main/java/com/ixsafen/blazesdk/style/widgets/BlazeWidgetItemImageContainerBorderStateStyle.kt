/*
 * One look of an item's image border. By default it is visible, drawn in one opaque colour, 3 dp
 * wide, with a 5 dp margin.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeDp

data class BlazeWidgetItemImageContainerBorderStateStyle(
    var isVisible: Boolean = true,
    var color: Int = 0xFF9E9E9E.toInt(),
    var width: BlazeDp = BlazeDp(3),
    var margin: BlazeDp = BlazeDp(5),
)
