package com.ixsafen.blazesdk

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity

internal class StoriesBackPressedCallback(
    private val activity: StoriesActivity
) : OnBackPressedCallback(true) {

    /**
     * Back presses always go to the first fragment, and only when it is an ActivityResultOwner;
     * otherwise nothing happens.
     */
    override fun handleOnBackPressed() {
        // Forward the back press to the top fragment if it can handle it
        val fragments = activity.supportFragmentManager.fragments
        (fragments.getOrNull(0) as? ActivityResultOwner<*>)?.onBackPressed()
    }
}
