/*
 * Hosts the stories player as a full-screen activity. It fixes the screen orientation and
 * registers back and action handling. On a fresh start it reads StoriesActivityArgs from the
 * launching intent, copies them into StoriesFragmentArgs and places a StoriesFragment in the
 * binding's container. When the activity is recreated, or when the intent carries no readable
 * arguments, this code adds no fragment.
 */
package com.ixsafen.blazesdk.features.stories.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.ixsafen.blazesdk.ActivityBackCallback
import com.ixsafen.blazesdk.BaseActivity
import com.ixsafen.blazesdk.BindingInflaters
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.DeviceUtils
import com.ixsafen.blazesdk.StoriesActionHandler
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesActivityBinding
import com.ixsafen.blazesdk.StoriesFragment
import com.ixsafen.blazesdk.StoriesFragmentArgs

internal class StoriesActivity :
    BaseActivity<StoriesActivityBinding>(BindingInflaters.storiesActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation preference, while every other device is locked to
        // portrait.
        requestedOrientation = when {
            DeviceUtils.isTablet(context = this) -> ActivityInfo.SCREEN_ORIENTATION_USER
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The callback is registered with this activity as its lifecycle owner, so it is dropped
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(activity = this))
        setActionHandler(action = StoriesActionHandler(activity = this))
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }
        val argsBundle = intent.extras
        // Create the fragment, pass the arguments and replace the fragment container.
        if (argsBundle != null) {

            // Only API levels above TIRAMISU use the typed getParcelable overload. Lower levels
            // read a plain Parcelable, and the safe cast turns a value of another type into null.
            // Either null result returns early, which leaves the container empty.
            val activityArgs =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    argsBundle.getParcelable(
                        "StoriesActivityArgs",
                        StoriesActivityArgs::class.java
                    )
                } else {
                    argsBundle.getParcelable<Parcelable>("StoriesActivityArgs") as? StoriesActivityArgs
                } ?: return

            val fragmentArgs = StoriesFragmentArgs(
                eventStartTrigger = activityArgs.eventStartTrigger,
                widgetType = activityArgs.widgetType,
                cachingLevel = activityArgs.cachingLevel,
                adsConfigType = activityArgs.adsConfigType,
                storyPlayerTheme = activityArgs.storyPlayerTheme,
                feedId = activityArgs.feedId,
                widgetId = activityArgs.widgetId,
                storyId = activityArgs.storyId,
                placement = activityArgs.placement,
                sourceId = activityArgs.sourceId,
                isDarkMode = activityArgs.isDarkMode,
                isAutoPlayEnabled = activityArgs.isAutoPlayEnabled,
            )
            try {
                supportFragmentManager.commit {
                    // Replacing rather than adding means any fragment already in the container is
                    // removed, and the fragment gets its arguments under the key
                    // storiesFragmentArgs.
                    replace<StoriesFragment>(binding.container.id, args = bundleOf("storiesFragmentArgs" to fragmentArgs))
                }
            } catch (throwable: Throwable) {
                // A failing commit is reported to the SDK-wide throwable handler, with null as its
                // second argument, instead of being thrown out of onCreate.
                BlazeSDK.globalThrowableCatcher.invoke(
                    throwable,
                    null
                )
            }
        }
    }
}
