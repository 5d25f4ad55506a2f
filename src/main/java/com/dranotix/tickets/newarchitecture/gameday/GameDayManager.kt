/*
 * Process-wide flag plus a lookup of today's game-day URL in the event list. getInstance returns
 * the one instance, and once the flag is set, findGameDayUrl returns null.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.util.Calendar

/** Remembers whether the game-day page was opened since the event list last started. */
class GameDayManager private constructor() {
    var isShowGameDay = false
        private set

    fun updateIsShowGameDay(isShown: Boolean) {
        isShowGameDay = isShown
    }

    /** The game-day page of an event held today, unless one was already opened. */
    fun findGameDayUrl(events: List<TmxEventListResponseBody.TmEvent>, now: Long = System.currentTimeMillis()): String? {
        if (isShowGameDay) return null
        // Days match by year and day of year in the default time zone. For example, an event at
        // 23:30 does not match a now of 00:10 on the next day. Events whose date is missing or
        // parses to null, or that have no game-day url, are skipped, and the first match in list
        // order wins.
        val today = Calendar.getInstance().apply { timeInMillis = now }
        return events.firstOrNull { event ->
            val date = event.mEventDate?.let { TmxEventListModel.parseDate(it) } ?: return@firstOrNull false
            val day = Calendar.getInstance().apply { timeInMillis = date }
            !event.mGameDayUrl.isNullOrEmpty() && day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        }?.mGameDayUrl
    }

    companion object {
        private val instance = GameDayManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
