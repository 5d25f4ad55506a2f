package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity

/**
 * Lambda that calls [IRefreshableContainerEntitiesFragment.refresh] on the first
 * fragment of [activity], if that fragment is one.
 *
 * @property activity The [MomentsActivity] that contains the fragment.
 */
internal class RefreshVisibleFragmentLambda(private val activity: MomentsActivity) : (Boolean) -> Unit {
    /**
     * The Boolean is ignored. Only the first fragment is checked; an empty list or a
     * non-refreshable first fragment does nothing.
     */
    override fun invoke(value: Boolean) {
        activity.supportFragmentManager.fragments.firstOrNull()
            ?.let {
                (it as? IRefreshableContainerEntitiesFragment)?.refresh()
            }
    }
}
