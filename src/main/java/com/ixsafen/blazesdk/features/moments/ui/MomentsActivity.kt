package com.ixsafen.blazesdk.features.moments.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ixsafen.blazesdk.BlazeBaseActivity
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.DeviceUtils
import com.ixsafen.blazesdk.MomentFragment
import com.ixsafen.blazesdk.MomentFragmentArgs
import com.ixsafen.blazesdk.MomentsActivityArgs
import com.ixsafen.blazesdk.MomentsActivityInflater
import com.ixsafen.blazesdk.MomentsCloseAction
import com.ixsafen.blazesdk.MomentsOnBackPressedCallback

/**
 * An activity that displays Blaze moments.
 * It hosts the moments fragment, built from the arguments passed in the launching intent.
 */
internal class MomentsActivity : BlazeBaseActivity(MomentsActivityInflater) {

    /**
     * Called when the activity is first created.
     * Sets the orientation and, on a fresh start, adds the moments fragment
     * built from the provided arguments.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state, or null if there is no previous state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set orientation based on device type (tablet vs phone)
        requestedOrientation = when (DeviceUtils.isTablet(activity = this)) {
            true -> ActivityInfo.SCREEN_ORIENTATION_USER
            false -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        onBackPressedDispatcher.addCallback(this, MomentsOnBackPressedCallback(this))
        setupCloseAction(MomentsCloseAction(this))
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                intent?.extras?.let {
                    val args =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(
                                "momentsActivityArgs",
                                MomentsActivityArgs::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable("momentsActivityArgs") as? MomentsActivityArgs
                        }
                    // Missing extras or args leave the transaction empty; it is still committed,
                    // so the activity shows no fragment rather than failing.
                    args?.let {
                        val fragmentArgs = MomentFragmentArgs(
                            it.theme,
                            it.widgetId,
                            it.widgetName,
                            it.momentId,
                            it.widgetType,
                            it.eventStartTrigger,
                            it.adsConfigType,
                            it.analyticsSource,
                            it.shouldOrderMomentsByReadStatus,
                            it.cachingLevel,
                            it.shouldAutoPlay,
                            it.isFullscreen
                        )
                        // Replace rather than add, so whatever is already in the container is
                        // swapped out and only one moments fragment remains.
                        transaction.replace(
                            binding.container.id,
                            MomentFragment::class.java,
                            bundleOf(
                                "moment_fragment_args" to fragmentArgs
                            ),
                            null
                        )
                    }
                }
                transaction.commit()
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        }
    }
}
