/*
 * Refreshes the activity's first attached fragment when it is an ActivityResultOwner; the Boolean
 * argument is ignored, and no fragment means nothing happens.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity

class FirstStoryFragmentRefresher(private val activity: StoriesActivity) : (Boolean) -> Unit {
    override fun invoke(isActionFromConfirmDialog: Boolean) {
        activity.supportFragmentManager.fragments.firstOrNull()?.let {
            if (it is ActivityResultOwner) {
                it.refresh()
            }
        }
    }
}
