package com.ixsafen.blazesdk.features.moments.theme.player

import com.ixsafen.blazesdk.ThemeDefaults
import kotlinx.parcelize.Parcelize

/**
 * Represents the theme configuration for the playing seek bar of a moment player.
 */
@Parcelize
data class MomentPlayerPlayingSeekBarTheme(
   override var isVisible: Boolean = true,
   override var backgroundColor: Int = ThemeDefaults.defaultBackgroundColor(),
   override var progressColor: Int = ThemeDefaults.defaultColor(),
   override var cornerRadius: Float = 2f,
   override var thumbColor: Int = ThemeDefaults.defaultColor(),
   override var thumbImagePath: Int? = null,
   override var isThumbVisible: Boolean = false,
   override var progressHeight: Int = 4,
   override var thumbSize: Int = 10,
) : MomentPlayerSeekBarTheme()
