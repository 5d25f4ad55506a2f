/*
 * Kotlin helpers that show or hide views, where a hidden view takes no space, and that restyle a
 * GradientDrawable as a bordered, rounded rectangle.
 */
package com.belravel.common.android.ui

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

/** The drawable as a rectangle filled with fillColor, with a strokeWidth-px border and cornerRadius-dp corners. */
fun getStyledRectangleDrawable(drawable: GradientDrawable, fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Int): GradientDrawable {
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(fillColor)
    drawable.setStroke(strokeWidth, strokeColor)
    // 4 dp at density 3 gives a 12 px radius; the drawable passed in is changed and returned, not
    // copied.
    drawable.cornerRadius = cornerRadius * Resources.getSystem().displayMetrics.density
    return drawable
}
