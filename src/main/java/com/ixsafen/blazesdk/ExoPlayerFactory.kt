/*
 * Builds a configured ExoPlayer wrapped in ExoPlayerWrapper, or returns null when the SDK has no
 * application or any step throws. Media reads pass through two cache layers: first the
 * partial-download cache, then the main media cache, and finally the network through a default
 * data source. Buffering and seek settings are fixed, and only looping comes from PlayerConfig.
 */
package com.ixsafen.blazesdk

import android.app.Application

import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.ixsafen.blazesdk.shared.BlazeSDK

@Suppress("UnstableApiUsage")
internal class ExoPlayerFactory : OnWidgetEventListener {

    /**
     * Captured once, when the factory is constructed. If the SDK's application is null at that
     * moment, every buildPlayer call on this instance returns null.
     */
    private val application: Application? = BlazeSDK.application

    fun buildPlayer(config: PlayerConfig): ExoPlayerWrapper? = try {
        application?.let { app ->
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
            val defaultDataSourceFactory = DefaultDataSource.Factory(app, httpDataSourceFactory)
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(MediaCacheManager.cache)
                .setUpstreamDataSourceFactory(defaultDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            // Outer layer that reads the partial-download cache. Its null write sink factory keeps
            // it read-only, so misses fall through to the main cache layer, which is the layer
            // that stores fetched data.
            val partialVideoCachingDataSourceFactory = CacheDataSource.Factory()
                .setCache(MediaCacheManager.partialVideoDownloadCache)
                .setCacheWriteDataSinkFactory(null)
                .setUpstreamDataSourceFactory(cacheDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            val mediaSourceFactory = DefaultMediaSourceFactory(partialVideoCachingDataSourceFactory)
            // Prioritizing time over size lets the buffer-duration targets take precedence over
            // the byte-size limit when deciding whether to keep loading.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    /* minBufferMs = */ 2000,
                    /* maxBufferMs = */ 50000,
                    /* bufferForPlaybackMs = */ 2000,
                    /* bufferForPlaybackAfterRebufferMs = */ 2000
                ).setPrioritizeTimeOverSizeThresholds(true).build()
            val player = ExoPlayer.Builder(app)
                .setMediaSourceFactory(mediaSourceFactory)
                .setSeekParameters(SeekParameters.CLOSEST_SYNC)
                .setLoadControl(loadControl)
                .setHandleAudioBecomingNoisy(true)
                .setSeekForwardIncrementMs(100L)
                .setSeekBackIncrementMs(100L)
                .build()
            player.apply {
                // Looping repeats the single item forever. Otherwise the player pauses at the end
                // of each item instead of moving on to the next.
                if (config.loopVideos) {
                    repeatMode = Player.REPEAT_MODE_ONE
                } else {
                    pauseAtEndOfMediaItems = true
                }
            }.let { ExoPlayerWrapper(it) }
        }
    } catch (throwable: Throwable) {
        // Failures are reported and turned into a null result, so callers must handle the case
        // where no player was built.
        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        null
    }

    companion object
}
