package com.ixsafen.blazesdk.features.stories.players.ui

import android.content.Context
import androidx.activity.ComponentActivity
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesLauncher

/**
 * The story player's host (its screen comes with the story player, issue 13): started with the
 * [StoriesActivityArgs] of the story to open.
 */
class StoriesActivity : ComponentActivity() {
    companion object {
        internal fun start(context: Context, args: StoriesActivityArgs) = StoriesLauncher.launch(context, args)

        internal fun launch(args: StoriesActivityArgs, context: Context) = StoriesLauncher.launch(context, args)
    }
}
