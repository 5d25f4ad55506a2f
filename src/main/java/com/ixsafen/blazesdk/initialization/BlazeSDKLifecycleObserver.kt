/*
 * Reacts to process-wide pause and resume. Each transition reads an opt-out flag from the SDK
 * shared preferences and, unless the flag is true, dispatches an analytics event on IO. Resume
 * starts a job and registers broadcast receivers. Pause cancels that job, every active request and
 * the receivers, so the two calls work as a pair.
 */
package com.ixsafen.blazesdk.initialization

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.ixsafen.blazesdk.ActiveRequest
import com.ixsafen.blazesdk.ApplicationHolder
import com.ixsafen.blazesdk.BlazeCoroutineScopeHolder
import com.ixsafen.blazesdk.InternalBlazeApi
import com.ixsafen.blazesdk.LifecycleResumeSuspend
import com.ixsafen.blazesdk.TrackEventSuspend
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.defaultEvent
import com.ixsafen.blazesdk.registerBroadcastReceivers
import com.ixsafen.blazesdk.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson

import kotlinx.coroutines.Job

/**
 * A [DefaultLifecycleObserver] implementation for the Blaze SDK.
 * Responsible for handling lifecycle events such as app resuming and pausing.
 */
internal object BlazeSDKLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Job started by the last onResume, kept so onPause can cancel it; it is null between a pause
     * and the next resume.
     */
    private var lifecycleJob: Job? = null

    /**
     * Called when the app is paused.
     * Cancels the lifecycle job, tracks an event for app pause, cancels active requests
     * and unregisters the broadcast receiver.
     * @param owner The lifecycle owner.
     */
    override fun onPause(owner: LifecycleOwner) {
        lifecycleJob?.cancel()
        lifecycleJob = null

        // Reads the stored JSON flag from the prod or UAT preferences file. A missing key gives an
        // empty string, which Gson turns into null, and any read or parse error is reported and
        // also yields null.
        val isAppActivityEventsDisabled: Boolean? = try {
            val sharedPrefsFileName =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

            ApplicationHolder.application?.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
                ?.getString("shared_preferences_disable_app_activity_events", "")
                ?.let { json ->
                    Gson().fromJson(json, Boolean::class.java)
                }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }

        // Only an explicitly stored true suppresses the event. A null result (no application, no
        // value, or an error) still tracks APP_PAUSE.
        if (isAppActivityEventsDisabled == null || isAppActivityEventsDisabled == false) {
            BlazeSDK.dispatchOnIO(
                block = TrackEventSuspend(
                    analyticsEvent = AnalyticsEvent.defaultEvent(
                        eventAction = EventActionName.APP_PAUSE,
                        eventCategory = EventCategoryType.WIDGET,
                    ),
                ),
            )
        }

        // Cancels each in-flight request's job before clearing the list, so none of them is left
        // running or tracked after the pause.
        for (request: ActiveRequest in BlazeCoroutineScopeHolder.activeRequests) {
            request.job?.cancel()
        }
        BlazeCoroutineScopeHolder.activeRequests.clear()
        // Undoes the receiver registration done in onResume.
        BlazeSDK.unregisterBroadcastReceiver()
    }

    /**
     * Called when the app is resumed.
     * Tracks an event for app resuming and starts the lifecycle job.
     * @param owner The lifecycle owner.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Same flag lookup as in onPause, so the pause and continue events are suppressed
        // together.
        val isAppActivityEventsDisabled: Boolean? = try {
            val sharedPrefsFileName =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

            ApplicationHolder.application?.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
                ?.getString("shared_preferences_disable_app_activity_events", "")
                ?.let { json ->
                    Gson().fromJson(json, Boolean::class.java)
                }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }

        if (isAppActivityEventsDisabled == null || isAppActivityEventsDisabled == false) {
            BlazeSDK.dispatchOnIO(
                block = TrackEventSuspend(
                    analyticsEvent =
                        AnalyticsEvent.defaultEvent(
                            eventAction = EventActionName.APP_CONTINUE,
                            eventCategory = EventCategoryType.WIDGET,
                        ),
                ),
            )
        }

        // Stored so that the next onPause can cancel it.
        lifecycleJob = BlazeSDK.dispatchOnIO(block = LifecycleResumeSuspend(owner))
        // Registered on each resume to match the unregister call in onPause.
        @OptIn(InternalBlazeApi::class)
        owner.registerBroadcastReceivers()
    }
}
