/*
 * Holds the app-wide media caches and starts background caching and image preloading.
 * SdkInitializer assigns the three lateinit cache fields, and they must be set before
 * cachePartialVideo runs; otherwise the exception is swallowed there. cacheMedia and preloadImages
 * launch coroutines on bounded IO dispatchers and return at once. cachePartialVideo instead writes
 * synchronously, under a lock, into the partial cache. resetCacheIfOutdated wipes the partial
 * cache directory when the stored version marker differs, and getImageLoader builds one shared
 * image loader on demand.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import coil.ImageLoader
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@OptIn(androidx.media3.common.util.UnstableApi::class)
object MediaCacheManager {
    lateinit var cache: SimpleCache
    /**
     * Holds only the opening seconds of videos; its directory is the mediaPartial folder that
     * resetCacheIfOutdated deletes.
     */
    lateinit var partialVideoDownloadCache: SimpleCache
    /**
     * Writes through partialVideoDownloadCache, and its cache key factory decides the key that
     * cachePartialVideo checks before writing.
     */
    lateinit var partialCachedVideosDataSource: CacheDataSource

    // Runs at most two media caching jobs at a time.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val cacheDispatcher = Dispatchers.IO.limitedParallelism(2)

    // Runs at most three image preloading jobs at a time.
    @OptIn(ExperimentalCoroutinesApi::class)
    internal val mediaDispatcher = Dispatchers.IO.limitedParallelism(3)

    /**
     * Serializes cachePartialVideo, so the existing-key check and the write of one call finish
     * before another call starts.
     */
    private val lock = Any()

    /**
     * Created lazily by getImageLoader and reused afterwards.
     */
    private var imageLoader: ImageLoader? = null

    @OptIn(UnstableApi::class)
    internal fun cacheMedia(cacheables: List<Cacheable>) {
        try {
            // Each call creates a fresh scope, so jobs from separate calls share no parent job.
            // Uncaught coroutine failures go to GlobalErrorHandler, and only errors raised while
            // launching reach the catch below.
            CoroutineScope(cacheDispatcher + CoroutineName("rh") + GlobalErrorHandler(CoroutineExceptionHandler.Key))
                .launch { ItemsDispatcher(cacheables).run() }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    /**
     * Preloads the images at the given [urls].
     */
    internal fun preloadImages(
        urls: List<String>,
        context: ContextWrapper,
    ) {
        try {
            // Follows the same pattern as cacheMedia, but runs on the three-slot dispatcher and
            // sends uncaught failures to ThrowableCatcherHandler.
            CoroutineScope(mediaDispatcher + CoroutineName("rh") + ThrowableCatcherHandler(CoroutineExceptionHandler.Key))
                .launch { ImagePrefetcher(urls, context).prefetch() }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    /**
     * Progress listener passed to CacheWriter; every update is discarded.
     */
    private fun ignoreProgress(
        requestLength: Long,
        bytesAlreadyCached: Long,
        newBytesCached: Long,
    ) { /* IGNORED */
    }

    @OptIn(UnstableApi::class)
    internal fun cachePartialVideo(cacheable: Cacheable) {
        try {
            synchronized(lock) {
                // Videos without a bitRate are skipped. The span length is bitRate*1000*3/8 bytes,
                // so a bitRate of 2000 gives 2,000,000*3/8 = 750,000 bytes, starting at offset 0.
                cacheable.bitRate?.let { bitRate ->
                    val bitRateMs = bitRate * 1000f

                    // currently, we cache only 3 seconds of the video
                    val seconds = 3f

                    // Calculate the number of bytes for the first 3 seconds
                    val bytesForThreeSeconds = (bitRateMs * seconds / 8f).toLong()

                    val dataSpec =
                        DataSpec(
                            Uri.parse(cacheable.url),
                            0,
                            bytesForThreeSeconds,
                        )

                    // The key comes from the data source's own key factory, so it matches the key
                    // under which CacheWriter stores the spans.
                    val key =
                        partialCachedVideosDataSource.cacheKeyFactory.buildCacheKey(
                            dataSpec,
                        )

                    val cachedSpans = partialVideoDownloadCache.keys
                    // Any existing entry for this key counts as already cached. The return exits
                    // cachePartialVideo from inside the inline let and synchronized blocks.
                    if (cachedSpans.contains(key)) {
                        return
                    }
                    // Blocks the calling thread until the span is written or fails. The null
                    // buffer makes CacheWriter allocate its own, and any exception is dropped by
                    // the catch below.
                    CacheWriter(
                        partialCachedVideosDataSource,
                        dataSpec,
                        null,
                        ::ignoreProgress,
                    ).cache()
                }
            }
        } catch (e: Exception) {
            // Ignore exception, just continue
        }
    }

    /**
     * Deletes the partial video cache when the stored cache version differs
     * from the current one, then stores the current version.
     */
    internal fun resetCacheIfOutdated(cacheDir: File) {
        try {
            // Reads the version stored as a JSON string from preferences, whose name depends on
            // isProd. Any failure is reported and yields null.
            val currentSharedPreferencesCacheVersion: Int? =
                try {
                    val sharedPreferencesName =
                        if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    // A missing application yields null through the safe calls, and the check
                    // below treats null like -1.
                    ApplicationHolder.application
                        ?.getSharedPreferences(
                            sharedPreferencesName,
                            Context.MODE_PRIVATE,
                        )?.getString(
                            "shared_preferences_cache_version",
                            "",
                        )?.let { mediaCacheVersion ->
                            Gson().fromJson(
                                mediaCacheVersion,
                                Int::class.javaObjectType,
                            )
                        }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                    null
                }
            // 1 is the current cache version
            if ((currentSharedPreferencesCacheVersion ?: -1) != 1) {
                val cacheDirFile = File(cacheDir, "mediaPartial")
                if (cacheDirFile.exists()) {
                    // Deletes the children before the directory itself, because File.delete fails
                    // on a non-empty directory.
                    deleteRecursively(cacheDirFile)
                }
                // The new version is written even when the directory did not exist, so a first run
                // also records it.
                try {
                    val sharedPreferencesName =
                        if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

                    ApplicationHolder.application
                        ?.getSharedPreferences(
                            sharedPreferencesName,
                            Context.MODE_PRIVATE,
                        )?.edit()
                        ?.putString(
                            "shared_preferences_cache_version",
                            Gson().toJson(
                                1,
                            ) ?: "",
                        )?.apply()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Deletes depth-first and ignores each delete result, so files that cannot be removed stay in
     * place without an error.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // listFiles returns null on an I/O error, and the children are then skipped.
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    /**
     * Builds the loader on the first call, with memory and disk caching on and cache headers
     * ignored, then returns that same instance. The context passed on later calls is not used.
     */
    internal fun getImageLoader(context: Context): ImageLoader {
        if (imageLoader.isNull()) {
            imageLoader =
                ImageLoader(context)
                    .newBuilder()
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCache(ImageMemoryCacheFactory(context))
                    .diskCache(ImageDiskCacheFactory(context))
                    .respectCacheHeaders(false)
                    .logger(DebugLogger())
                    .build()
        }
        return imageLoader!!
    }
}
