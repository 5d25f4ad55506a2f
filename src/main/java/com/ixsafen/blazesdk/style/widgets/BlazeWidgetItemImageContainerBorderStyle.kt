/*
 * Holds a border look for each read and live state of an item, and is enabled by default. The read
 * and live-read states keep every default. The unread and live-unread states change only the
 * colour and keep the 3 dp width and 5 dp margin.
 */
package com.ixsafen.blazesdk.style.widgets

data class BlazeWidgetItemImageContainerBorderStyle(
    var isEnabled: Boolean = true,
    var unreadState: BlazeWidgetItemImageContainerBorderStateStyle = BlazeWidgetItemImageContainerBorderStateStyle(color = 0xFF1E88E5.toInt()),
    var readState: BlazeWidgetItemImageContainerBorderStateStyle = BlazeWidgetItemImageContainerBorderStateStyle(),
    var liveReadState: BlazeWidgetItemImageContainerBorderStateStyle = BlazeWidgetItemImageContainerBorderStateStyle(),
    var liveUnreadState: BlazeWidgetItemImageContainerBorderStateStyle = BlazeWidgetItemImageContainerBorderStateStyle(color = 0xFFE53935.toInt()),
)
