/*
 * Mutable settings for a moment player seek bar: visibility, track and progress colors, progress
 * height, corner radius and thumb appearance.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

interface IMomentPlayerSeekBarTheme {
    var isVisible: Boolean
    var backgroundColor: Int
    var progressColor: Int
    var progressHeight: Int
    var cornerRadius: Float
    var thumbImagePath: Int?
    var thumbSize: Int
    var thumbColor: Int
    var isThumbVisible: Boolean
}
