/*
 * Full-screen host for the story player: onCreate reads the parcelled StoriesActivityArgs from the
 * intent and puts a StoryViewerPresenter fragment holding them in the container. It does so only
 * on a fresh start, since recreation restores the fragment. The activity closes on back when no
 * presenter is showing, or when the SDK's dismiss-player flow emits. Starting it goes through
 * StoriesLauncher.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.BaseBindingActivity
import com.ixsafen.blazesdk.CoordinatorFragmentBinding
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesBindingInflater
import com.ixsafen.blazesdk.StoriesLauncher
import com.ixsafen.blazesdk.StoryViewerPresenter
import com.ixsafen.blazesdk.isTablet
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.launch

/**
 * The story player's screen: hosts the stories fragment for the [StoriesActivityArgs] it is
 * started with, and closes when the app dismisses the player.
 */
internal class StoriesActivity : BaseBindingActivity<CoordinatorFragmentBinding>(StoriesBindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation; phones stay in portrait.
        requestedOrientation = if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Back is handed to the first fragment if it is a presenter; otherwise the activity
        // finishes.
        onBackPressedDispatcher.addCallback(this) {
            (supportFragmentManager.fragments.firstOrNull() as? StoryViewerPresenter)?.onBackPressed() ?: finish()
        }
        lifecycleScope.launch { BlazeSDK.dismissPlayerEventFlow.collect { finish() } }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        try {
            // With no args, no fragment is added.
            val args = intent?.extras?.let { BundleCompat.getParcelable(it, "StoriesActivityArgs", StoriesActivityArgs::class.java) } ?: return
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, StoryViewerPresenter::class.java, bundleOf(StoryViewerPresenter.ARGS to args), null)
                .commit()
        } catch (throwable: Throwable) {
            // Failures go to the SDK's global catcher instead of crashing the activity.
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    companion object {
        /**
         * Both entry points pass to StoriesLauncher and differ only in argument order.
         */
        internal fun start(context: Context, args: StoriesActivityArgs) = StoriesLauncher.launch(context, args)

        internal fun launch(args: StoriesActivityArgs, context: Context) = StoriesLauncher.launch(context, args)
    }
}
