/*
 * Suspends until AuthSessionStore.appRefreshed emits once, then returns and ignores the value.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.first

internal class FirstPlayerEventAwaiter {
    suspend fun await() {
        AuthSessionStore.appRefreshed.first()
    }
}
