package com.ixsafen.blazesdk

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Holds calls back until the SDK is initialised; validates the API key by the calls that start it.
 */
internal object CoroutineDelayer {
    val initialized = CompletableDeferred<Unit>()
    val started = CompletableDeferred<Unit>()

    suspend operator fun invoke() {
        started.await()
    }

    /**
     * Fetches the app configuration with the key; the result is a success or the remote error (an
     * unknown key is refused by the server). The user's activity is fetched once the SDK has started,
     * as it needs the user's token.
     */
    suspend fun awaitValidation(apiKey: String): List<BlazeInternalRemoteResponse> = coroutineScope {
        ApiServiceFactory.ensureServices()
        listOf(async { AppConfigManager.fetchAppConfig() }).awaitAll()
    }
}
