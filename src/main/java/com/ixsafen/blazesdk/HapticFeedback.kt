/*
 * Plays a predefined tick effect. Any throwable, such as a missing vibrate permission, is
 * swallowed, so the call never fails the tap.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short tick on the device's vibrator, for taps on the players' buttons.
 */
internal fun Context.triggerHapticFeedback() {
    runCatching {
        getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
    }
}
