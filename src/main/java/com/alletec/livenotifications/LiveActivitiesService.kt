/*
 * Keeps the device's live-activity state in step with LiveActivitiesManager.
 * updateLiveActivities(ctx) posts a JSON registration on a background daemon thread and stores the
 * returned tag array in LiveActivitiesManager.notificationTags. updateLiveActivities(ctx, intent,
 * tag) posts one ongoing notification under the shared NOTIFICATION_ID, so a new push replaces the
 * shown activity instead of stacking. dismissLiveActivities cancels that notification and empties
 * the tag set. Registration returns quietly when LiveActivitiesManager.helper is null, but the
 * push path requires the helper to be set.
 */
package com.alletec.livenotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.belravel.nba.mobileapp.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The live activities library's side: registers the device for live activities (the registration answers the
 * notification tags they listen to), shows a live activity from a push, and dismisses them.
 */
internal object LiveActivitiesService {
    private const val CHANNEL = "live_activities"
    /**
     * One daemon thread runs registrations in the order they were submitted, so two registrations
     * never overlap, and a pending request does not keep the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "live-activities").apply { isDaemon = true } }

    /** Registers the device when push notifications are on; otherwise the live activities are dismissed. */
    fun updateLiveActivities(ctx: Context) {
        val helper = LiveActivitiesManager.helper ?: return
        // With push off, registration is skipped, and the dismissal also clears the tags.
        if (!helper.pushNotificationsEnabled) return dismissLiveActivities(ctx)
        val url = ctx.stringNotNull(R.string.live_activities_registration_url) { ctx.registrationFallback() ?: "" }
        val body = JsonObject().apply {
            addProperty("appId", ctx.getString(R.string.app_id))
            addProperty("deviceId", helper.REGISTRATION_DEVICE_ID)
            addProperty("platform", "android")
        }.toString()
        // The body is built on the caller's thread; only the network round trip runs on the
        // executor.
        executor.execute {
            runCatching {
                val c = URL(url).openConnection() as HttpURLConnection
                try {
                    c.requestMethod = "POST"
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", "application/json")
                    c.outputStream.use { it.write(body.toByteArray()) }
                    // Any status other than 200, even another 2xx code, leaves notificationTags
                    // unchanged. runCatching also turns a malformed reply or a missing tags array
                    // into a logged failure that does not touch the tags.
                    if (c.responseCode != HttpURLConnection.HTTP_OK) return@runCatching
                    val tags = c.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject.getAsJsonArray("tags")
                    // The set is replaced, not merged. For example, a reply of
                    // {"tags":["a","b","a"]} makes the set exactly {a, b}, because duplicates
                    // collapse.
                    LiveActivitiesManager.notificationTags = tags.map { it.asString }.toSet()
                } finally {
                    c.disconnect()
                }
            }.onFailure { android.util.Log.e("LIVEACTIVITIES", "registration failed", it) }
        }
    }

    /** Shows or updates the live activity of [tag] from the push's title, message and team. */
    fun updateLiveActivities(ctx: Context, intent: Intent, tag: String) {
        val manager = ctx.getSystemService(NotificationManager::class.java)!!
        // Creating a channel that already exists leaves it unchanged, so this can run on every
        // push. Low importance keeps the updates from making sound.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Live activities", NotificationManager.IMPORTANCE_LOW))
        // setOnlyAlertOnce stops re-posts under the same id from alerting again. The tag only
        // names the notification group; it is not passed to notify.
        val notification = NotificationCompat.Builder(ctx, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("message"))
            .setColor(LiveActivitiesManager.helper!!.getPrimaryColorForTricode(intent.getStringExtra("tricode")))
            .setGroup(tag)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        manager.notify(LiveActivitiesManager.NOTIFICATION_ID, notification)
    }

    /** Removes the shown live activity; pushes are no longer taken as live activities until a new registration. */
    fun dismissLiveActivities(ctx: Context) {
        ctx.getSystemService(NotificationManager::class.java)!!.cancel(LiveActivitiesManager.NOTIFICATION_ID)
        LiveActivitiesManager.notificationTags = HashSet()
    }
}
