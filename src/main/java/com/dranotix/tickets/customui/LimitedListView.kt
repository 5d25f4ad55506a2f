/*
 * Caps the height a ListView may take at maxHeight pixels and leaves the width untouched; a
 * maxHeight of zero or less turns the cap off.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class LimitedListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {
    var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            when (mode) {
                // A bounded or exact height is cut to the cap, so EXACTLY 900 with maxHeight 600
                // becomes EXACTLY 600, while 400 stays 400.
                MeasureSpec.AT_MOST -> newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.AT_MOST)
                MeasureSpec.EXACTLY -> newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.EXACTLY)
                // An unbounded parent would let the list grow to all its rows; AT_MOST lets it
                // stay shorter than the cap.
                MeasureSpec.UNSPECIFIED -> newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
