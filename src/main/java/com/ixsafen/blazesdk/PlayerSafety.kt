/*
 * Wrappers that stop a failing block from crashing the player: they report the throwable to
 * BlazeSDK.globalThrowableCatcher and return a fallback. The file also holds small inline
 * condition helpers.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

/** Runs [block]; a failure goes to the SDK's catcher and gives null. */
internal inline fun <T> tryOrNull(block: () -> T): T? =
    try {
        block()
    } catch (throwable: Throwable) {
        BlazeSDK.globalThrowableCatcher(throwable, null)
        // A caller cannot tell a block that returned null apart from a block that failed.
        null
    }

/** Runs a player job's [block]; a failure goes to the SDK's catcher. */
internal inline fun tryJobOrNull(block: () -> Unit) {
    tryOrNull(block)
}

internal inline fun Boolean.whenTrue(block: () -> Unit) {
    if (this) block()
}

internal inline fun <T : Any> T?.whenNotNull(block: (T) -> Unit) {
    if (this != null) block(this)
}

/**
 * False for any negative index, and for every index of an empty list.
 */
internal fun isValidIndex(list: List<*>, index: Int): Boolean = index in list.indices

/** Runs [block]; a failure goes to the SDK's catcher and gives [defaultValue]. */
internal inline fun <T> BlazeSDK.safe(defaultValue: T, block: () -> T): T =
    try {
        block()
    } catch (throwable: Throwable) {
        // Cancellation is rethrown, so a cancelled coroutine stops instead of being reported and
        // carrying on with defaultValue.
        if (throwable is kotlinx.coroutines.CancellationException) throw throwable
        globalThrowableCatcher(throwable, null)
        defaultValue
    }
