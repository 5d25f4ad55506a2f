/*
 * Starts broadcast state initialization in the background, replays any pending intents through the
 * entry-point handler when the receiver is also a Context with an application context, and then
 * registers the SDK broadcast receiver.
 */
package com.ixsafen.blazesdk

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.launch

@InternalBlazeApi
fun LifecycleOwner.registerBroadcastReceivers() {
    // launch returns at once, so the intent replay below can run before initialization finishes.
    BlazeCoroutineScopeHolder.scope.launch {
        BroadcastHelper.initializeState()
    }

    if (this is Context) {
        applicationContext?.let { context ->
            val broadcastSource = ErrorSource.ENTRY_POINT
            val entryPointsId = "entry_points_broadcast_id"
            val delegate = BlazeSDK.playerEntryPointDelegate

            for (intent in BroadcastHelper.pendingIntents) {
                BroadcastHelper.handleIntent(entryPointsId, delegate, broadcastSource, intent, context)
            }
        }
    }

    BlazeSDK.registerBroadcastReceiver()
}
