/*
 * Stores an analytics event as JSON, then runs a follow-up step on the main thread. The SDK-wide
 * do-not-track flag decides which table receives the event. When the flag is on, the user identity
 * is overwritten before serialization, so the stored JSON has a placeholder id and no external id.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal
import com.ixsafen.blazesdk.analytics.AnalyticsTrackLocal
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.shared.BlazeSDK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AnalyticsEventSaver {
    suspend fun saveEvent(analyticsEvent: AnalyticsEvent) {
        analyticsEvent.event_action.toString()
        BlazeSDK.doNotTrack
        analyticsEvent.toString()
        if (BlazeSDK.doNotTrack) {
            analyticsEvent.user.external_user_id = null
            analyticsEvent.user.generated_user_id = "do_not_track"
        }
        val analyticsJson = analyticsEvent.asJsonString
        // An event that fails to serialize is not stored, but the main-thread step below still
        // runs.
        if (analyticsJson != null) {
            if (BlazeSDK.doNotTrack) {
                // The null-safe calls skip the insert when no database instance is available.
                BlazeDatabase.instance()?.analyticsDoNotTrackDao?.insertAll(
                    AnalyticsDoNotTrackLocal(0L, analyticsJson, "", "")
                )
            } else {
                BlazeDatabase.instance()?.analyticsTrackDao?.trackEvents(
                    AnalyticsTrackLocal(0L, analyticsJson, "", "")
                )
            }
        }
        // Suspends until SaveEventCoroutine finishes on the main thread, so saveEvent returns only
        // after it.
        withContext(Dispatchers.Main) {
            SaveEventCoroutine(analyticsEvent).invoke()
        }
    }
}
