/*
 * Catches every Throwable, so the caller carries on after a failure with nothing returned.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Runs [block], reporting what it throws to the SDK's throwable catcher instead of passing it on.
 */
internal inline fun safeExecute(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher(t, null)
    }
}
