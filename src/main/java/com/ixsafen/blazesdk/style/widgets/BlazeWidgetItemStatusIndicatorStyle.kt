/*
 * Places an item's status badge with BlazeObjectPositioning and picks one state style for each
 * read and live state. By default the unread and read badges are hidden. Only live items show a
 * badge, labelled LIVE, with different backgrounds for read and unread.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition

/**
 * adjustParentPosition is on by default. margins and padding start at zero on all four sides. The
 * unread state carries the text NEW even though it is hidden, so turning visible on is enough to
 * show that text.
 */
data class BlazeWidgetItemStatusIndicatorStyle(
    var positioning: BlazeObjectPositioning = BlazeObjectPositioning(BlazeObjectXPosition.CENTER_X, BlazeObjectYPosition.CENTER_TO_BOTTOM),
    var adjustParentPosition: Boolean = true,
    var margins: BlazeInsets = BlazeInsets(),
    var padding: BlazeInsets = BlazeInsets(),
    var unreadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(text = "NEW", backgroundColor = 0xFF1E88E5.toInt(), visible = false),
    var readState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(visible = false),
    var liveReadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(text = "LIVE", backgroundColor = 0xFF9E9E9E.toInt()),
    var liveUnreadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(text = "LIVE", backgroundColor = 0xFFE53935.toInt()),
)
