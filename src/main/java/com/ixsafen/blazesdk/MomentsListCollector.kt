/*
 * Collects moment lists for the player fragment. Empty lists are ignored, so the adapter keeps its
 * previous list. The first non-empty list also moves the pager to the start index and shows it.
 * After that the layout is marked ready, and later lists only update the adapter.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsListCollector(
    private val host: MomentsPlayerFragment,
) : FlowCollector<List<MomentsModel>> {
    override suspend fun emit(value: List<MomentsModel>) {
        if (value.isNotEmpty()) {
            host.adapter?.submitList(value)
            if (!host.isLayoutReady) {
                (host.binding as BlazeLayoutMomentsBinding?)?.apply {
                    // Jumps to the start index without a scroll animation before the pager is made
                    // visible.
                    blazeMomentsViewPager.setCurrentItem(host.playerViewModel.startIndex, false)
                    setVisible(blazeMomentsViewPager)
                }

                host.isLayoutReady = true

            }
        }
    }
}
