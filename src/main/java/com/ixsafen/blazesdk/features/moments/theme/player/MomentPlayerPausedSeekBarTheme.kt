package com.ixsafen.blazesdk.features.moments.theme.player

import com.ixsafen.blazesdk.ThemeDefaults
import kotlinx.parcelize.Parcelize

/**
 * Represents the theme configuration for the paused seek bar of a moment player.
 */
@Parcelize
data class MomentPlayerPausedSeekBarTheme(
    override var isVisible: Boolean = true,
    override var backgroundColor: Int = ThemeDefaults.defaultBackgroundColor(),
    override var progressColor: Int = ThemeDefaults.defaultColor(),
    override var cornerRadius: Float = 4f,
    override var thumbColor: Int = ThemeDefaults.defaultColor(),
    override var thumbImagePath: Int? = null,
    override var isThumbVisible: Boolean = true,
    override var progressHeight: Int = 8,
    override var thumbSize: Int = 14
) : MomentPlayerSeekBarTheme()
