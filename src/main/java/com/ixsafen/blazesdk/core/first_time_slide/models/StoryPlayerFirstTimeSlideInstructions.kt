package com.ixsafen.blazesdk.core.first_time_slide.models

import com.ixsafen.blazesdk.R

import kotlinx.parcelize.Parcelize

/**
 * StoryPlayerFirstTimeSlideInstructions is a data class that customizes the content and appearance of
 * the instructions displayed in the first-time user interaction for a story player.
 *
 * @property forward Defines instructions for the forward navigation gesture. Default is "Go forward" with instruction "Tap the screen".
 * @property backward Defines instructions for the backward navigation gesture. Default is "Go back" with instruction "Tap the left edge".
 * @property pause Defines instructions for the pause gesture. Default is "Pause" with instruction "Press and hold the screen".
 * @property transition Defines instructions for the transition gesture. Default is "Move between stories" with instruction "Swipe left or right".
 */
@Parcelize
public data class StoryPlayerFirstTimeSlideInstructions internal constructor(
    var forward: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header = PlayerFirstTimeSlideItemStyle(
                "Go forward",
                textColorResId = R.color.blaze_first_time_slide_header_color,
                textSize = HEADER_TEXT_SIZE,
            ),
            description = PlayerFirstTimeSlideItemStyle(
                "Tap the screen",
                textColorResId = R.color.blaze_first_time_slide_description_color,
                textSize = DESCRIPTION_TEXT_SIZE,
            ),
        ),
    var backward: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header = PlayerFirstTimeSlideItemStyle(
                "Go back",
                textColorResId = R.color.blaze_first_time_slide_header_color,
                textSize = HEADER_TEXT_SIZE,
            ),
            description = PlayerFirstTimeSlideItemStyle(
                "Tap the left edge",
                textColorResId = R.color.blaze_first_time_slide_description_color,
                textSize = DESCRIPTION_TEXT_SIZE,
            ),
        ),
    var pause: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header = PlayerFirstTimeSlideItemStyle(
                "Pause",
                textColorResId = R.color.blaze_first_time_slide_header_color,
                textSize = HEADER_TEXT_SIZE,
            ),
            description = PlayerFirstTimeSlideItemStyle(
                "Press and hold the screen",
                textColorResId = R.color.blaze_first_time_slide_description_color,
                textSize = DESCRIPTION_TEXT_SIZE,
            ),
        ),
    var transition: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header = PlayerFirstTimeSlideItemStyle(
                "Move between stories",
                textColorResId = R.color.blaze_first_time_slide_header_color,
                textSize = HEADER_TEXT_SIZE,
            ),
            description = PlayerFirstTimeSlideItemStyle(
                "Swipe left or right",
                textColorResId = R.color.blaze_first_time_slide_description_color,
                textSize = DESCRIPTION_TEXT_SIZE,
            ),
        ),
) : PlayerFirstTimeSlideInstructions() {

    // All four default instructions share these sizes, headers at 22 sp and descriptions at 16 sp,
    // so changing one constant restyles every gesture at once. The names stay private to this
    // class; other first-time slide styles do not read them.
    private companion object {
        /**
         * Used as the header textSize for forward, backward, pause and transition; the F suffix
         * keeps it a Float, since textSize takes a Float.
         */
        const val HEADER_TEXT_SIZE = 22F
        /**
         * Used as the instruction textSize for all four gestures. Headers use the header color
         * resource and instructions use the description color resource, so size and color together
         * set the two text levels apart.
         */
        const val DESCRIPTION_TEXT_SIZE = 16F
    }
}
