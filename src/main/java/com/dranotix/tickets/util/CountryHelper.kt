/*
 * Compares a member's saved country with a given one, reading a shared-preferences file keyed by
 * member id.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

object CountryHelper {
    private const val COUNTRY_PREFERENCES = "tickets_member_country"

    /** 1 when the member's stored country for [source] is [country], 0 when another, -1 when unknown. */
    @JvmStatic
    fun isCountryMatches(context: Context?, country: String, source: EventSource?): Int {
        context ?: return -1
        // Only HOST maps to the HOST backend; null and every other source use ARCHTICS.
        val backend = if (source == EventSource.HOST) TMLoginApi.BackendName.HOST else TMLoginApi.BackendName.ARCHTICS
        val memberId = UserInfoManager.getInstance(context).getMemberInfoFromStorage(backend)?.memberId ?: return -1
        val stored = context.getSharedPreferences(COUNTRY_PREFERENCES, Context.MODE_PRIVATE).getString(memberId, null)
            ?: return -1
        // Case is ignored: a stored "ca" against "CA" gives 1.
        return if (stored.equals(country, ignoreCase = true)) 1 else 0
    }
}
