package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.first

/** Waits for the next `refreshEvents` emission from [AuthSessionStore]. */
internal suspend fun awaitFirstEventLambda() {
    // Suspends until an event arrives; its value is discarded.
    AuthSessionStore.refreshEvents.first()
}
