/*
 * Suspends while the config store fetches the app config, then returns its result.
 */
package com.ixsafen.blazesdk

internal class SuspendingFetchLambda {
    suspend fun fetch() = ServiceLocator.configStore.fetchAppConfig()
}
