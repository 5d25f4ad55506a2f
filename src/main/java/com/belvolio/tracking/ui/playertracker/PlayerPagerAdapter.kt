/*
 * Supplies the three pages of a player-tracking pager, each built from the same Player. Each page
 * fragment is created lazily on its first request and then reused by this adapter, and only the
 * current page is resumed.
 */
package com.belvolio.tracking.ui.playertracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belvolio.tracking.models.Player

class PlayerPagerAdapter(fm: FragmentManager, private val player: Player) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 3
    }

    private val liveTrackerFragment by lazy {
        PlayerLiveTrackerFragment.newInstance(player)
    }
    private val playsFragment by lazy {
        PlayerPlaysFragment.create(player)
    }
    private val heatMapFragment by lazy {
        PlayerHeatMapFragment.newInstance(player)
    }

    /**
     * Page order differs from field order: 0 is live tracking, 1 is the heat map and 2 is plays;
     * any index outside 0..2 throws.
     */
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> liveTrackerFragment
            1 -> heatMapFragment
            2 -> playsFragment
            else -> throw IllegalStateException("Invalid view pager adapter index $i")
        }
    }

}
