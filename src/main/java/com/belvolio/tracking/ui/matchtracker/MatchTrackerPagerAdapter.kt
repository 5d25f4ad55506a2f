/*
 * Supplies five match-tracker tabs to a ViewPager, and only the visible tab reaches the resumed
 * state.
 */
package com.belvolio.tracking.ui.matchtracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belvolio.tracking.ui.playerlist.PlayerListFragment

class MatchTrackerPagerAdapter(
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created once per adapter and returned as the same instances by getItem, so any position
     * outside 0 to 4 throws.
     */
    private val fragments = listOf<Fragment>(
        MatchLiveTrackerFragment.newInstance(),
        PlayerListFragment.newInstance(),
        MatchLeadersFragment.create(),
        MatchHeatMapFragment.newInstance(),
        MatchPlaysFragment.create()
    )
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

}
