/*
 * Holds the chosen MatchPlaysFilter in LiveData so observers can follow it, starting at ALL_PLAYS.
 * setPlaysFilter replaces that value and looks up the matching button label from string resources.
 */
package com.belvolio.tracking.ui.markers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.tracking.R
import com.belvolio.tracking.models.MatchPlaysFilter

class MarkerFilterViewModel(
  private val context: Context,
) : ViewModel() {
  val playsFilterData = MutableLiveData(MatchPlaysFilter.ALL_PLAYS)

  init {
    context.getString(R.string.button_all_plays)
  }

  fun setPlaysFilter(playsFilter: MatchPlaysFilter) {
    // Assigning value rather than calling postValue means this must run on the main thread, and
    // active observers are notified before the method returns.
    playsFilterData.value = playsFilter
    // Label lookup for the selected filter; the result is not kept
    when (playsFilter) {
      MatchPlaysFilter.ALL_PLAYS -> context.getString(R.string.button_all_plays)
      MatchPlaysFilter.GOALS -> context.getString(R.string.button_goals)
      MatchPlaysFilter.SHOTS -> context.getString(R.string.button_shots)
      MatchPlaysFilter.PASSES -> context.getString(R.string.button_passes)
      MatchPlaysFilter.TURNOVERS -> context.getString(R.string.button_turnovers)
    }
  }
}
