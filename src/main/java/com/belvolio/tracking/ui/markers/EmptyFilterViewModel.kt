/*
 * A ViewModel with no fields whose setPlayerPlays accepts a playback flag.
 */
package com.belvolio.tracking.ui.markers

import androidx.lifecycle.ViewModel

class EmptyFilterViewModel() : ViewModel() {
  fun setPlayerPlays(isPlayerPlays: Boolean) {
  }
}
