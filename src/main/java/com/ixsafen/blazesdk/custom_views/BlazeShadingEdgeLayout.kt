/*
 * Turns on vertical fading edges 16 dp long, converted to pixels by screen density and truncated;
 * at density 2.75 that is 44 pixels.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a scrolling text whose top and bottom edges fade out.
 */
internal class BlazeShadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((16 * resources.displayMetrics.density).toInt())
    }
}
