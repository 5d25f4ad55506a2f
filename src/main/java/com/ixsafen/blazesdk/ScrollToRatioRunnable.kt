/*
 * Runnable that scrolls a text view vertically to a fraction of the height its text layout
 * overflows the view by.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ScrollToRatioRunnable(
    view: View,
    private val textView: BlazeExpandableAndScrollableTextView,
    private val scrollRatio: Float,
) : Runnable {
    override fun run() {
        runCatchingNonCriticalNoThrow {
            // Does nothing while the text has no layout.
            textView.layout?.let { layout ->
                val scrollableHeight = layout.height - textView.height

                // Layout height 500, view height 200 and ratio 0.5 give 150; a layout shorter than
                // the view clamps to 0.
                val targetScrollY =
                    (kotlin.math.max(0, scrollableHeight) * scrollRatio).toInt()

                textView.scrollTo(0, targetScrollY)
            }
        }
    }
}
