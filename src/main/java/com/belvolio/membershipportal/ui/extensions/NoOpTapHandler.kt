package com.belvolio.membershipportal.ui.extensions

import android.view.View

/**
 * Default per-tap callback for listeners that only care about the final action.
 */
internal object NoOpTapHandler : Function2<View?, Int, Unit> {
  override fun invoke(view: View?, tapCount: Int) {
    // Do nothing on each tap
  }
}
