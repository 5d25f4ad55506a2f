/*
 * Provides the action-only navigation to the match tracker screen, used by the matchup track-game
 * button.
 */
package com.belvolio.tracking.ui.matchup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvolio.tracking.R

class MatchupFragmentDirections private constructor() {
  companion object {
    fun toMatchTrackerDirections(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_match_tracker_screen)
  }
}
