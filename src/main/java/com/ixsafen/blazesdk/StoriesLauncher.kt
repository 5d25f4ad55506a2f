/*
 * Hands story args to StoriesActivity through an intent extra and then closes the moments player,
 * in that order.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Launches [StoriesActivity] and dismisses the moments player.
 */
internal object StoriesLauncher {
    fun launch(
        context: Context,
        args: StoriesActivityArgs,
    ) {
        context.startActivity(
            Intent(context, StoriesActivity::class.java).apply {
                // Whatever reads the args from the intent must use this same key.
                putExtra("StoriesActivityArgs", args)
                // Reorder-to-front brings an already running instance of the activity forward
                // instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // A context that is not an activity cannot start an activity without a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        )
        BlazeSDK.dismissMomentsPlayer()
    }
}
