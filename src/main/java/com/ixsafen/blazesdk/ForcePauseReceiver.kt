/*
 * Broadcast receiver that passes a force-pause broadcast on to its owner.
 */
package com.ixsafen.blazesdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ForcePauseReceiver(
    private val listener: ActivityResultOwner<*>,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // Only this exact action triggers the pause. A null intent or any other action is
            // ignored.
            if (intent?.action == "force_pause_running_player") {
                listener.onForcePause()
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
