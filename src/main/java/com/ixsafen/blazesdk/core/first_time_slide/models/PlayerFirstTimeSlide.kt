package com.ixsafen.blazesdk.core.first_time_slide.models

import android.content.Context
import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.BaseTheme

/**
 * Base for player first time slide themes. The sealed type keeps every variant in this module.
 */
sealed class PlayerFirstTimeSlide : BaseTheme() {
    /** A [Boolean] indicating whether to show the Player first time slide onboarding */
    abstract val show: Boolean

    /** The main title of player first time slide. */
    abstract val mainTitle: PlayerFirstTimeSlideText

    /** The sub title of player first time slide. */
    abstract val subTitle: PlayerFirstTimeSlideText

    /** Customize the first time slide button. */
    abstract val ctaButton: PlayerFirstTimeSlideCta

    /** The instruction section of player first time slide. */
    abstract val instructions: PlayerFirstTimeSlideInstructions

    /** The background color of the first time slide */
    @get:ColorRes
    abstract val backgroundColorResId: Int

    /**
     * Only the CTA button takes a context-based conversion. The instructions and titles keep their
     * values as given.
     */
    override fun applyThemeValuesConversion(context: Context) {
        ctaButton.applyThemeValuesConversionIfNeeded(context)
    }
}
