/*
 * Suspend lambda that runs SDK initialization. It creates the media caches, waits for remote
 * validation of the API key, and then either marks the SDK initialized and reports success or
 * reports one of several failures. A cache setup failure is reported but does not stop validation.
 * Result callbacks run on the main dispatcher, except the geo-location error, which is delivered
 * on the calling context.
 */
package com.ixsafen.blazesdk

import android.app.Application
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkInitializer(
    private val application: Application,
    private val maxCacheSizeMb: Int?,
    private val apiKey: String,
    private val cacheKey: String?,
    private val onResult: (BlazeResult<Unit>) -> Unit,
    private val onSuccess: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val context = application
        runCatching {
            // Caps the main cache at min(size, 512) million bytes: 1024 gives 512,000,000, 100
            // gives 100,000,000, and null falls back to 512.
            val maxCacheDirectorySize = maxCacheSizeMb ?: 512 // default is 512MB.
            val evictor =
                LeastRecentlyUsedCacheEvictor(
                    min(
                        maxCacheDirectorySize,
                        512,
                    ) * 1_000_000L,
                )
            // Bounds the partial video cache separately, at 200,000,000 bytes.
            val partialEvictor =
                LeastRecentlyUsedCacheEvictor(
                    200_000_000L,
                )
            // One database provider backs both SimpleCache instances.
            val databaseProvider = StandaloneDatabaseProvider(context)
            MediaCacheManager.cache =
                SimpleCache(
                    File(context.cacheDir, "media"),
                    evictor,
                    databaseProvider,
                )
            MediaCacheManager.partialVideoDownloadCache =
                SimpleCache(
                    File(context.cacheDir, "mediaPartial"),
                    partialEvictor,
                    databaseProvider,
                )
            // The partial writes in MediaCacheManager go through this source; the false flag
            // disallows cross-protocol redirects.
            MediaCacheManager.partialCachedVideosDataSource =
                CacheDataSource(
                    MediaCacheManager.partialVideoDownloadCache,
                    DefaultDataSource(context, false),
                )

            // Called inside runCatching, so a failure here is reported like any other cache setup
            // failure.
            MediaCacheManager.resetCacheIfOutdated(context.cacheDir)
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }

        val geoLocationValidationResults =
            CoroutineDelayer.awaitValidation(apiKey)
        // Every result must be a remote success. An empty list also passes, because all() is true
        // when there are no elements.
        val allSuccess = geoLocationValidationResults.all { it is BlazeInternalRemoteSuccess<*> }

        if (allSuccess) {
            // Even after passing validation, this stops if the geo-location check returns an
            // InternalError: onResult gets the converted error and the SDK stays uninitialized.
            val validateGeo = GeoLocationStore.validateGeoLocation(cacheKey)
            if (validateGeo is InternalError) {
                validateGeo.let {
                    val blazeResult =
                        it.convertToBlazeResult()
                    onResult(blazeResult)
                }
                return
            }
            // Sets the flag before the two completions and the initialized event are dispatched.
            BlazeSDK.sdkInitialized.set(true)
            BlazeSDK.getUserActivity()
            CoroutineDelayer.initialized.complete(Unit)
            CoroutineDelayer.started.complete(Unit)
            BlazeSDK.dispatchSDKInitializedEvent()
            withContext(Dispatchers.Main) { SuccessNotifier(onSuccess).run() }
        } else {
            // Reached only when some result is not a success, so the list is non-empty and first()
            // below cannot throw.
            BlazeSDK.sdkInitialized.set(false)
            BlazeSDK.isApiConfigured = false
            val previousApiKey = AppMetadata.storedApiKey()
            // With no stored key, the failure is reported as no internet connection. With a stored
            // key, a successful first result means a later result failed, which is reported as a
            // remote failure; otherwise the key is reported as invalid.
            if (previousApiKey.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { NoInternetConnectionReporter(onResult).invoke() }
            } else {
                when (geoLocationValidationResults.first()) {
                    is BlazeInternalRemoteSuccess<*> -> withContext(Dispatchers.Main) { RemoteFailureNotifier(onResult).run() }

                    else -> withContext(Dispatchers.Main) { InvalidApiKeyNotifier(onResult).run() }
                }
            }
        }
    }
}
