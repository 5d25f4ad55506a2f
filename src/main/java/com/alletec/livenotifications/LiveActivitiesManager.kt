package com.alletec.livenotifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belravel.nba.mobileapp.R

/**
 * Connects the client app with the live activities library. It launches or dismisses live activities
 * depending on remote config, and it intercepts the push notifications meant for them.
 */
object LiveActivitiesManager {

    /**
     * Only the text before the first underscore of app_id is checked, case-insensitively; an id
     * with no underscore is compared whole.
     */
    fun isLiveActivitiesSupported(c: Context): Boolean {
        val appId = c.getString(R.string.app_id)
        val appIdPrefix = appId.split("_")[0]
        return appIdPrefix.uppercase() in arrayOf("NFL", "NBA", "MLS", "MFF")
    }

    internal var helper: LiveActivitiesHelper? = null

    /**
     * Implemented by the client app to give the library its context, device id, team colors and push settings.
     * Creating it registers it with the manager and hooks the manager's push interceptor in.
     */
    public abstract class LiveActivitiesHelper(internal val context: Context) {
        abstract fun registerPushInterceptor(intercept: (intent: Intent)->Boolean): Unit
        abstract val REGISTRATION_DEVICE_ID: String?
        abstract fun getPrimaryColorForTricode(tricode: String?): Int
        abstract val pushNotificationsEnabled: Boolean

        /**
         * Each new helper replaces the previous one, so the last helper built is the one the
         * manager uses.
         */
        init {
            helper = this
            registerPushInterceptor(LiveActivitiesManager::interceptPush)
        }
    }

    /**
     * Fetches remote config; dismisses live activities if they are disabled there, otherwise launches them.
     */
    fun refresh(context: Activity) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // If the fetch fails, live activities are launched anyway; they are dismissed when the
        // active config sets the flag.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->

            if (task.isSuccessful) {
                if (firebaseRemoteConfig.getBoolean("live_activities_disabled")) {
                    LiveActivitiesService.dismissLiveActivities(context)
                    return@addOnCompleteListener
                }
            }
            launchLiveActivities(context)

        }
    }

    private fun launchLiveActivities(ctx: Context) = LiveActivitiesService.updateLiveActivities(ctx)

    internal val NOTIFICATION_ID: Int = 657
    /**
     * Starts empty, so until it is filled no push matches the tag check below.
     */
    internal var notificationTags: Set<String> = HashSet()
    /**
     * Returns true when the push was consumed here, false to let the app handle it as usual.
     */
    internal fun interceptPush(intent: Intent): Boolean {

        // Pushes without ycTags are never intercepted, even if they carry LIVE_ACTIVITY.
        if (!intent.hasExtra("ycTags")) return false
        val newNotificationTags: String? = intent.getStringExtra("ycTags")

        // for debug
        val printableExtras = intent.extras?.keySet()?.let { k->
            k.map { "$it = ${intent.extras!![it]}"}.joinToString(", ")
        }
        Log.e("LIVEACTIVITIES", "new_notification:$printableExtras")

        // the push's tags are one of the known notification tags
        if (!newNotificationTags.isNullOrBlank() && notificationTags.contains(newNotificationTags)) {
            // Throws if no helper has been created, whereas the branch below silently skips.
            LiveActivitiesService.updateLiveActivities(helper!!.context, intent, newNotificationTags)
            return true
        }

        // a LIVE_ACTIVITY extra relaunches the live activities
        if (!intent.getStringExtra("LIVE_ACTIVITY").isNullOrBlank()) {
            this.helper?.let { launchLiveActivities(it.context) }
            return true
        }

        return false
    }

    // no-op overload
    fun refresh() {

    }
}
