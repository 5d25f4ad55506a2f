/*
 * A click listener that counts taps that each land within intervalMillis of the tap before. Each
 * count goes to onEachTap, while the fourth tap in a row fires onActionTriggered instead and
 * resets the count.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View

internal class RepeatTapClickListener(
  private val intervalMillis: Long,
  private val onEachTap: (View?, Int) -> Unit,
  private val onActionTriggered: (View?) -> Unit
) : View.OnClickListener {
  private val maxTaps = 4
  private var tapCount = 0
  private var lastTapTime = 0L

  override fun onClick(view: View?) {
    val currentTime = System.currentTimeMillis()
    // Each gap is measured from the previous tap, so 500 ms allows taps at 0, 400, 800 and 1200.
    if (lastTapTime + intervalMillis > currentTime) {
      tapCount += 1
      if (tapCount >= maxTaps) {
        // Trigger action once maxTaps taps fall within the interval
        onActionTriggered(view)
        tapCount = 0
      } else {
        onEachTap(view, tapCount)
      }
    } else {
      tapCount = 1
      onEachTap(view, tapCount)
    }
    lastTapTime = currentTime
  }
}
