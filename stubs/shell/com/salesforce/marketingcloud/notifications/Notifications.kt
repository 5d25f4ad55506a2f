// Stand-in for the Salesforce Marketing Cloud SDK's notifications (not served): the message, the customisation
// options and the default channel and builder, made with AndroidX's NotificationCompat.
package com.salesforce.marketingcloud.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class NotificationMessage(private val title: String?, private val alert: String, private val url: String?,
    private val customKeys: Map<String, String>) {
    fun title() = title
    fun alert() = alert
    fun url() = url
    fun customKeys() = customKeys
}

fun interface NotificationLaunchIntentProvider {
    fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent?
}

fun interface NotificationChannelIdProvider {
    fun getNotificationChannelId(context: Context, notificationMessage: NotificationMessage): String
}

class NotificationCustomizationOptions private constructor(val smallIconResId: Int,
    val launchIntentProvider: NotificationLaunchIntentProvider?, val channelIdProvider: NotificationChannelIdProvider?) {
    companion object {
        @JvmStatic fun create(smallIconResId: Int, launchIntentProvider: NotificationLaunchIntentProvider?,
            channelIdProvider: NotificationChannelIdProvider?) =
            NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}

interface NotificationManager {
    interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, notificationMessage: NotificationMessage): NotificationCompat.Builder
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL"

        @JvmStatic fun createDefaultNotificationChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= 26) context.getSystemService(android.app.NotificationManager::class.java)
                ?.createNotificationChannel(NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT))
            return DEFAULT_CHANNEL_ID
        }

        @JvmStatic fun getDefaultNotificationBuilder(context: Context, notificationMessage: NotificationMessage,
            channelId: String, smallIconResId: Int): NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId).setSmallIcon(smallIconResId)
                .setContentTitle(notificationMessage.title()).setContentText(notificationMessage.alert()).setAutoCancel(true)
    }
}
