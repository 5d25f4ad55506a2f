/*
 * Small checks that a player makes before it moves: whether the pager has stopped scrolling,
 * whether its activity may still be used, and how many playables to prefetch for each caching
 * level.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.content.Context
import androidx.viewpager2.widget.ViewPager2

/** A move past the current story's first or last page, handed to the pager. */
internal enum class NavigationAction { NEXT, PREV }

/**
 * False while the user drags the pager or while it settles after a swipe.
 */
internal fun ViewPager2.isPagerIdle(): Boolean = scrollState == ViewPager2.SCROLL_STATE_IDLE

/** Whether the context is an activity still on screen (any other context counts as active). */
internal fun Context.isActivityActive(): Boolean = (this as? Activity)?.let { !it.isFinishing && !it.isDestroyed } ?: true

/**
 * How many playables of the current story and of the stories after it are prepared ahead: the
 * first count is for the current story.
 */
internal val com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.playablesPerPlaylist: List<Int>
    get() = when (this) {
        com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.NONE -> emptyList()
        com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.MINIMAL -> listOf(1)
        com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.DEFAULT -> listOf(2, 1)
        // AGGRESSIVE prepares three playables of the current story, two of the next story and one
        // of the story after that, while NONE prepares nothing.
        com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.AGGRESSIVE -> listOf(3, 2, 1)
    }
