/*
 * Everything about one widget item: a transparent background plus image, title and status badge
 * styles, each built anew for every instance.
 */
package com.ixsafen.blazesdk.style.widgets

import android.graphics.Color

data class BlazeWidgetItemStyle(
    var backgroundColor: Int = Color.TRANSPARENT,
    var image: BlazeWidgetItemImageStyle = BlazeWidgetItemImageStyle(),
    var title: BlazeWidgetItemTitleStyle = BlazeWidgetItemTitleStyle(),
    var statusIndicator: BlazeWidgetItemStatusIndicatorStyle = BlazeWidgetItemStatusIndicatorStyle(),
)
