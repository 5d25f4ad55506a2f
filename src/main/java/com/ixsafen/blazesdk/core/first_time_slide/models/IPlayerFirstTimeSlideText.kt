/*
 * Sealed text-style contract for first-time slide text, with optional font resource.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

internal sealed interface IPlayerFirstTimeSlideText {
    var text: String
    var textColorResId: Int
    var textSize: Float
    var fontResId: Int?
}
