package com.belvolio.tracking.extensions

import android.os.SystemClock
import android.view.View

/**
 * Click listener that calls [onThrottledClick] for a click, and ignores the clicks that follow it
 * within [debounceMillis].
 * @param debounceMillis The minimum interval between two handled clicks, in milliseconds.
 */
abstract class ThrottledClickListener(
    private val debounceMillis: Long = 300L
) : View.OnClickListener {
    /**
     * Time of the last handled click; null until the first one, so the first click always fires.
     */
    private var lastClickTime: Long? = null

    abstract fun onThrottledClick()

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Clicks at 1000 and 1200 ms with 300 ms fire once, at 1000 ms.
        val last = lastClickTime
        if (last == null || now - last >= debounceMillis) {
            lastClickTime = now
            onThrottledClick()
        }
    }
}
