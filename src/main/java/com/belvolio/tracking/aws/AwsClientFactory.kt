/*
 * Keeps one AppSync client in a state flow that callers observe, and swaps in a freshly built
 * client after an I/O failure. The first client is built during construction. handleError runs on
 * a background coroutine, ignores errors without an IOException cause, waits 5000 ms and then
 * publishes a new client. An atomic flag allows one rebuild at a time, so errors that arrive
 * during the wait are dropped.
 */
package com.belvolio.tracking.aws

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.belvolio.tracking.extensions.hasCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class AwsClientFactory(
    private val awsConnectionParameters: AwsConnectionParameters,
    private val context: Context,
    private val httpClient: OkHttpClient
) {
    /**
     * Built eagerly, so constructing the factory also builds a client; collectors get the current
     * client at once and then each replacement.
     */
    private val clientFlow = MutableStateFlow(buildClient())
    private val isRecreating = AtomicBoolean(false)

    private fun buildClient(): AWSAppSyncClient =
        AWSAppSyncClient.builder()
            .okHttpClient(httpClient)
            .context(context)
            .awsConfiguration(AWSConfiguration(awsConnectionParameters.toAwsConfigJson()))
            .build()

    fun handleError(error: Exception) {
        CoroutineScope(Dispatchers.Default).launch {
            // Only I/O failures trigger a rebuild, and only one rebuild runs at a time
            if (!error.hasCause(IOException::class)) return@launch

            if (!isRecreating.compareAndSet(false, true)) {
                Timber.d("Already recreating AWS client...")
                return@launch
            }
            try {
                Timber.d("Recreating AWS client in %s ms because of %s", 5000L, error)
                delay(5000L)
                Timber.d("Recreating AWS client now")
                clientFlow.value = buildClient()
            } finally {
                // Runs even if buildClient throws or the coroutine is cancelled during the delay,
                // so a later I/O error can still start a rebuild.
                isRecreating.set(false)
            }
        }
    }

    /**
     * Exposed as a read-only Flow, so only handleError can replace the client.
     */
    fun clientFlow(): Flow<AWSAppSyncClient> = clientFlow
}
