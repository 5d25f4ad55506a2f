/*
 * Replaces the view's whole background with the gradient, with the first colour in the list at the
 * top edge.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Paints [view] with a top-to-bottom gradient through [colors].
 */
internal fun applyGradient(view: View, colors: List<Int>) {
    view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
}
