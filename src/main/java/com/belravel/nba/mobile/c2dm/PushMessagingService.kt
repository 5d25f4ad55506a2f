/*
 * Copies each incoming data message into an intent whose extras are the message's key-value pairs.
 * The intent goes first to the push interceptors, then the message goes to the marketing handler.
 * A notification is shown only when neither of them takes the message and it carries text. The
 * title comes from the title entry, and a tap opens the url entry inside this app, or the launch
 * screen when there is no url.
 */
package com.belravel.nba.mobile.c2dm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.belravel.nba.mobileapp.R
import com.belravel.salesforce.SalesForceNotifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the app's pushes: each goes to the push interceptors (concessions, live activities), then to Marketing
 * Cloud; any other shows its message, and a tap opens its link (url) in the app.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val push = Intent().putExtras(Bundle().apply { message.data.forEach { (key, value) -> putString(key, value) } })
        if (BetterC2DMManager.intercept(push) || SalesForceNotifications.handleSalesForceNotification(message)) return
        // A push with no message entry is dropped without any notification.
        val text = message.data["message"] ?: return
        val url = message.data["url"]
        val open = if (url.isNullOrEmpty()) packageManager.getLaunchIntentForPackage(packageName)
                   else Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel that already exists does not add a second one, so this can run for
        // every push.
        manager.createNotificationChannel(NotificationChannel("push", "Alerts", NotificationManager.IMPORTANCE_DEFAULT))
        // The text's hash is both the notification id and the request code, so a push with the
        // same text replaces the earlier notification instead of stacking beside it.
        manager.notify(text.hashCode(), NotificationCompat.Builder(this, "push")
            .setSmallIcon(R.drawable.app_push)
            .setContentTitle(message.data["title"])
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, text.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
            .build())
    }
}
