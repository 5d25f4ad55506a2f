/*
 * The title of a widget item. By default it is visible, positioned BOTTOM_TO_BOTTOM and centred
 * horizontally, with no margins, and set at size 12 on up to two lines in both read and unread
 * states. Each state gets its own instance, so editing one leaves the other unchanged.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

data class BlazeWidgetItemTitleStyle(
    var isVisible: Boolean = true,
    var positioning: BlazeObjectPositioning = BlazeObjectPositioning(BlazeObjectXPosition.CENTER_X, BlazeObjectYPosition.BOTTOM_TO_BOTTOM),
    var margins: BlazeInsets = BlazeInsets(),
    var readState: BlazeWidgetItemTextStyle = BlazeWidgetItemTextStyle(textSize = 12f, maxLines = 2),
    var unreadState: BlazeWidgetItemTextStyle = BlazeWidgetItemTextStyle(textSize = 12f, maxLines = 2),
)
