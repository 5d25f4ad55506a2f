package com.belvolio.tracking.extensions

import android.os.SystemClock
import android.view.View

/**
 * Click listener that calls [onThrottledClick] when a click follows the previous one
 * within [debounceMillis].
 * @param debounceMillis The maximum interval between two clicks, in milliseconds.
 */
abstract class ThrottledClickListener(
    private val debounceMillis: Long = 300L
) : View.OnClickListener {
    /**
     * Starts at zero, so the first click counts as following a click only if elapsed realtime is
     * below debounceMillis.
     */
    private var lastClickTime: Long = 0

    abstract fun onThrottledClick()

    override fun onClick(v: View?) {
        // Fires only on the second of two clicks spaced under debounceMillis, e.g. clicks at 1000
        // and 1200 ms with 300 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceMillis) {
            onThrottledClick()
        }
        // Every click updates the time, including ones that fire, so three quick clicks fire
        // twice.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
