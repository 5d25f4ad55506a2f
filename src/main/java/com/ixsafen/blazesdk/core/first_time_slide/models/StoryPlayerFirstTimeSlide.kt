/*
 * Holds the story player's first-time slide settings, overriding the base slide's properties with
 * story-specific title styles, instructions, call-to-action and background color, shown by
 * default.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import androidx.annotation.ColorRes

import com.ixsafen.blazesdk.R

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; the internal constructor keeps creation inside the
 * module, while the var properties can still be changed afterwards.
 */
@Parcelize
public data class StoryPlayerFirstTimeSlide internal constructor(
    override var show: Boolean = true,
    override var ctaButton: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),
    @ColorRes
    override var backgroundColorResId: Int = R.color.blaze_first_time_slide_background_color,
    override var mainTitle: PlayerFirstTimeSlideText =
        PlayerStoryFirstTimeSlideMainTitleStyle(),
    override var subTitle: PlayerFirstTimeSlideText =
        PlayerStoryFirstTimeSlideSubTitleStyle(),
    override var instructions: StoryPlayerFirstTimeSlideInstructions =
        StoryPlayerFirstTimeSlideInstructions(),
) : PlayerFirstTimeSlide()
