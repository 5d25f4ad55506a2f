package com.ixsafen.blazesdk.style.players

/**
 * Defines how Blaze output view should adapt its start video frame size.
 *
 * Each mode changes the way the video is scaled or positioned within the player view.
 */
enum class BlazePlayerDisplayMode {

    /**
     * Shrinks the video to fit the viewport with a fixed 9:16 aspect ratio, which gives it a vertical layout.
     *
     * This is equivalent to [android.widget.ImageView.ScaleType.FIT_CENTER].
     * The entire video frame will be visible, preserving its original aspect ratio.
     * Unused space will be filled with empty areas (typically black bars).
     */
    FIXED_RATIO_9_16,

    /**
     * Enlarges the video to fill the player's dimensions while maintaining the aspect ratio.
     * The video is centered and cropped if necessary.
     *
     * This is equivalent to [android.widget.ImageView.ScaleType.CENTER_CROP].
     * It ensures the entire viewport is covered, but parts of the video may be cut off.
     */
    RESIZE_ASPECT_FILL_CENTER_CROP,
}
