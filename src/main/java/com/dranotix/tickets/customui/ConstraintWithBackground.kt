/*
 * Draws a rounded-rectangle fill behind a ConstraintLayout from two XML attributes and darkens it
 * while a finger is down. The init block reads the styled attributes and hands them through
 * setAttributes to setCustomBackground, which builds a ShapeDrawable and installs it as the view
 * background. The touch listener then adds and removes a color filter on whatever background is
 * current at that moment.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dranotix.tickets.R

class ConstraintWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Falls back to a radius of 8 pixels and the default color when the layout omits an attribute,
     * so a bare tag still gets a visible shape.
     */
    private fun setAttributes(typedArray: TypedArray) {
        val radius = typedArray.getDimensionPixelSize(
            R.styleable.ConstraintWithBackground_cornerRadius,
            8
        )
        val color = typedArray.getColor(
            R.styleable.ConstraintWithBackground_boxBackgroundColor,
            -0x1000000
        )
        setCustomBackground(color, radius)
    }

    /**
     * RoundRectShape takes eight values, an x and a y radius for each of the four corners, so rad
     * 12 gives every corner a 12-pixel circular arc; the two nulls mean no inner cutout, so the
     * whole rectangle is filled.
     */
    @JvmOverloads
    fun setCustomBackground(color: Int = -0x1000000, rad: Int = 8) {
        val shape = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat(),
                    rad.toFloat()
                ), null, null
            )
        )
        shape.paint.color = color
        // Replaces any background set earlier, so the pressed-state filter below acts on this
        // shape from then on.
        background = shape
    }
    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintWithBackground
        )
        setAttributes(ta)
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        this.setOnTouchListener{ view: View?, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    (view as ConstraintWithBackground).background.colorFilter = BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(0x77000000, BlendModeCompat.SRC_ATOP)
                    (view as ConstraintWithBackground).invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    (view as ConstraintWithBackground).background.clearColorFilter()
                    (view as ConstraintWithBackground).invalidate()
                }
            }
            false
        }
    }
}
