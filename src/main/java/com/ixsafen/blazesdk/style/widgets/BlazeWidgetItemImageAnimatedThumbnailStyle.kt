/*
 * Animated thumbnail settings: off by default, with a 300 ms fade-in and a trigger value of 0.5.
 */
package com.ixsafen.blazesdk.style.widgets

data class BlazeWidgetItemImageAnimatedThumbnailStyle(
    var isEnabled: Boolean = false,
    var fadeInDurationInMilliseconds: Float = 300f,
    var horizontalAnimationTriggerPercentage: Float = 0.5f,
)
