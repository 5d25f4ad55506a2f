package com.ixsafen.blazesdk

/**
 * Searching from the end, returns the index of the first unread playable that directly
 * follows a read one, or 0 if there is none.
 */
@OptIn(InternalBlazeApi::class)
internal fun BlazePlaylist.findFirstUnseenIndex(): Int {
    // A read playlist whose last playing playable is the first one restarts at 0.
    if (isRead && indexOfLastPlayingPlayable() == 0) {
        return 0
    }
    (playables.size - 1).downTo(0).forEach {
        // getOrNull makes index -1 yield null, so position 0 never matches.
        if (playables.getOrNull(it)?.isRead == false && playables.getOrNull(it - 1)?.isRead == true){
            return it
        }
    }
    return 0
}
