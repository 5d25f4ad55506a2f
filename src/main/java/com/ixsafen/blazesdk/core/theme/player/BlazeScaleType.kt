package com.ixsafen.blazesdk.core.theme.player

/**
 * Options for scaling the bounds of an image to the bounds of this view.
 */
enum class BlazeScaleType {
    /**
     * Scale using the image matrix when drawing. The image matrix can be set using
     * [android.widget.ImageView.setImageMatrix] method.
     * @see android.widget.ImageView.setImageMatrix
     */
    MATRIX,

    /**
     * Scale the image using [android.graphics.Matrix.ScaleToFit.FILL].
     * @see android.graphics.Matrix.ScaleToFit.FILL
     */
    FIT_XY,

    /**
     * Scale the image using [android.graphics.Matrix.ScaleToFit.START].
     * @see android.graphics.Matrix.ScaleToFit.START
     */
    FIT_START,

    /**
     * Scale the image using [android.graphics.Matrix.ScaleToFit.CENTER].
     * @see android.graphics.Matrix.ScaleToFit.CENTER
     */
    FIT_CENTER,

    /**
     * Scale the image using [android.graphics.Matrix.ScaleToFit.END].
     * @see android.graphics.Matrix.ScaleToFit.END
     */
    FIT_END,
    // Center: no scaling. Image is centered in view. Image may be clipped if too large for the view.
    CENTER,

    /**
     * Scale the image uniformly so that both dimensions are equal to or larger than
     * the view, then center it. Parts of the image may be cropped.
     */
    CENTER_CROP,

    /**
     * Scale the image uniformly so that both dimensions are equal to or smaller than
     * the view, then center it. Smaller images are not scaled to be larger, but will
     * still be centered. Similar to [CENTER].
     */
    CENTER_INSIDE
}
