/*
 * Sends portal screen views and button clicks to Firebase Analytics as named events, and sets or
 * clears the member's user id and team property.
 */
package com.belvolio.membershipportal.data.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.google.firebase.analytics.FirebaseAnalytics

/** The portal's screen and click events, sent to Firebase Analytics as NavigatorImpl sends its own. */
class AnalyticsTracker(context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    fun trackScreen(analyticsTag: String) =
        analytics.logEvent("screen_viewed", bundleOf("analytics_tag" to analyticsTag))

    fun trackClick(name: String) =
        analytics.logEvent("button_clicked", bundleOf("button_name" to name))

    fun updateUser(user: PortalUserData) {
        // The first account id becomes the user id. With no account ids, firstOrNull passes null,
        // which leaves the user id unset.
        analytics.setUserId(user.accountIds.firstOrNull())
        analytics.setUserProperty("team", user.team.name)
    }

    /**
     * Nulls both values so later events are no longer tied to the member.
     */
    fun clearDataFromUser(user: PortalUserData) {
        analytics.setUserId(null)
        analytics.setUserProperty("team", null)
    }
}
