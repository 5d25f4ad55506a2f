package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable

object ShapeDrawableUtils {
    /**
     * Creates a rectangular [GradientDrawable] with uniform corner radius and a border
     * stroke.
     *
     * @param backgroundColor Fill color; pass `null` to leave the fill unset.
     * @param strokeColor Stroke (border) color.
     * @param cornerRadius Uniform radius in pixels applied to all four corners.
     * @param strokeWidthPx Stroke thickness in pixels; defaults to 0 (no visible border).
     * @return Configured [GradientDrawable].
     */
    fun drawBorderShape(
        backgroundColor: Int?,
        strokeColor: Int,
        cornerRadius: Float,
        strokeWidthPx: Int = 0,
    ): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE

        // Eight values, an x and y radius for each of the four corners, so every corner gets the
        // same radius.
        shape.cornerRadii =
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
            )

        // With a null color no fill is set, so only the stroke is drawn.
        if (backgroundColor != null) {
            shape.setColor(backgroundColor)
        }

        // The stroke is always applied; with the default width 0 it is not visible.
        shape.setStroke(strokeWidthPx, strokeColor)

        return shape
    }
}
