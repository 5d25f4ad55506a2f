/*
 * Full-screen host for the moments player: launch starts it with parcelled MomentActivityArgs, and
 * onCreate copies those into MomentsFragmentArgs and puts a MomentsPlayerFragment in the
 * container. The activity closes on any of three signals: back pressed with no result-owning
 * fragment, the SDK's dismiss-player flow emitting, or the last fragment detaching. The fragment
 * is only added on a fresh start, because after recreation the fragment manager brings it back.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.ActivityResultOwner
import com.ixsafen.blazesdk.BaseBindingActivity
import com.ixsafen.blazesdk.FragmentContainerBinding
import com.ixsafen.blazesdk.MomentActivityArgs
import com.ixsafen.blazesdk.MomentsFragmentArgs
import com.ixsafen.blazesdk.MomentsLayoutInflater
import com.ixsafen.blazesdk.MomentsPlayerFragment
import com.ixsafen.blazesdk.isTablet
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.launch

/**
 * The moments player's screen: hosts the moments fragment built from the [MomentActivityArgs] it
 * is started with, and closes when the app dismisses the player.
 */
internal class MomentsActivity : BaseBindingActivity<FragmentContainerBinding>(MomentsLayoutInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation; phones are locked to portrait.
        requestedOrientation = if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Back goes to the first fragment if it is an ActivityResultOwner; otherwise the activity
        // finishes.
        onBackPressedDispatcher.addCallback(this) {
            (supportFragmentManager.fragments.firstOrNull() as? ActivityResultOwner<*>)?.onBackPressed() ?: finish()
        }
        // Collected in the activity's lifecycle scope, so any dismiss event while this screen
        // exists closes it.
        lifecycleScope.launch { BlazeSDK.dismissPlayerEventFlow.collect { finish() } }
        // A single moment's player removes itself when it exits, which leaves nothing to show.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (fm.fragments.isEmpty()) finish()
            }
        }, false)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        try {
            // With no args, no fragment is added.
            val args = intent?.extras?.let { BundleCompat.getParcelable(it, ARGS, MomentActivityArgs::class.java) } ?: return
            // Copies the activity args field by field into the fragment's own args type.
            val fragmentArgs = MomentsFragmentArgs(
                args.playerStyle, args.entryId, args.broadcasterId, args.analyticsLabelExpressionRepresentation,
                args.widgetType, args.momentStartTrigger, args.momentsAdsConfigType, args.momentId, args.isSingleMoment,
                args.cachingLevel, args.isEmbeddedInContainer, args.shouldClearRepoAfterSessionEnd,
            )
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, MomentsPlayerFragment::class.java, bundleOf("moment_fragment_args" to fragmentArgs), null)
                .commit()
        } catch (throwable: Throwable) {
            // Any failure while building the fragment goes to the SDK's global catcher instead of
            // crashing the activity.
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    companion object {
        private const val ARGS = "momentsActivityArgs"

        fun launch(context: Context, args: MomentActivityArgs) {
            context.startActivity(Intent(context, MomentsActivity::class.java).apply {
                putExtra(ARGS, args)
                // Starting from a context that is not an activity needs the new-task flag.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun start(context: Context, args: MomentActivityArgs) = launch(context, args)
    }
}
