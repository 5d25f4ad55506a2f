/*
 * Broadcast receiver that resumes the player when it gets the force_resume_running_player action.
 */
package com.ixsafen.blazesdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlayerResumeReceiver(
    private val resumer: ActivityResultOwner<*>
) : BroadcastReceiver() {

    /**
     * Other actions and null intents are ignored, and any failure while resuming goes to the
     * global catcher so it does not escape onReceive.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent?.action == "force_resume_running_player") {
                resumer.resumePlayer()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
