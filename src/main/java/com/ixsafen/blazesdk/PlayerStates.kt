package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData

/**
 * Where a player's current playable is: set, its media being prepared, or playing.
 */
internal sealed class BlazeContentState

/** A player state or event observed by the player's views. */
internal open class MutableEventLiveData<T> : MutableLiveData<T>()

internal object EventFactory {
    fun <T> create() = MutableEventLiveData<T>()
}

internal typealias PlayerEvent = NavigationDirection
internal typealias AdEvent = ConfigChangeType
internal typealias Status = Boolean
internal typealias ProgressViewModel = PlayerViewModel

/** The playback state of a player's current media. */
internal enum class PendingAction {
    STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED, STATE_ERROR, STATE_LOGGED_OUT, STATE_BLOCKED_ASPECT,
    ENDED, ERROR, PAUSED, PLAYING, ASSETS_EXPIRATION,
}

internal enum class NavigationDirection { FORWARD, BACKWARD, NEXT, CLOSE }

/** Why the current media item changed; ENDED is a looping item starting over. */
internal enum class ConfigChangeType(val value: Int) {
    ENDED(0), PORTRAIT_TO_LANDSCAPE(-1), LANDSCAPE_TO_PORTRAIT(-2), ROTATE_LANDSCAPE(-3), ROTATE_LANDSCAPE_INVERSE(-4),
}

/** What a playable's media lets the caches preload. */
internal sealed class SourceType {
    data class VideoSourceType(val urlString: String, val bitrate: Float?, val fileSize: Float?) : SourceType()
}

/** Players whose media items were prepared, by entry id. */
internal object PlayerCache {
    val items = mutableMapOf<String, BlazePlayableItem>()
}

/** Ads placed for a player's session. */
internal class AdsConfigSelector : OnWidgetEventListener {
    var index = 0
}

internal object Tracker : () -> OnWidgetEventListener {
    override fun invoke(): OnWidgetEventListener = AdsConfigSelector()
}

internal sealed class AdsConfigType {
    enum class InternalTrackingData { ALWAYS_SHOW, SHOW_ONCE }
}
