/*
 * Optional replacements for an item's status badge and image border. Both are null by default.
 */
package com.ixsafen.blazesdk.style.widgets

data class BlazeWidgetItemStyleOverrides(
    var statusIndicator: BlazeWidgetItemStatusIndicatorStyle? = null,
    var imageBorder: BlazeWidgetItemImageContainerBorderStyle? = null,
)
