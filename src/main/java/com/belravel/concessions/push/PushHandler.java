/*
 * Posts one notification for each qualifying payload. The message decides whether the payload is
 * handled at all. A url, when present, becomes a tap intent limited to this app's package, and the
 * host's customizer may change the builder last.
 */
package com.belravel.concessions.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

/**
 * Shows the SDK's order pushes (payload keys "concessions_title", "concessions_message" and the optional
 * "concessions_url" opened on tap); any other payload is not the SDK's.
 */
public class PushHandler {
    public interface PushNotificationCustomizer {
        void customize(NotificationCompat.Builder builder, Map<String, String> payload);
    }

    private static final String CHANNEL = "concessions";

    public static boolean handle(Context context, Map<String, String> payload, int color, PushNotificationCustomizer customizer) {
        String message = payload.get("concessions_message");
        // Only concessions_message marks a payload as the SDK's; a missing title still shows the
        // notification, just without a title.
        if (message == null) return false;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setContentTitle(payload.get("concessions_title"))
                .setContentText(message)
                .setColor(color)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
        String url = payload.get("concessions_url");
        if (url != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // Runs after the SDK's own settings, so anything the customizer sets overrides them.
        if (customizer != null) customizer.customize(builder, payload);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Needed on API 26 and later before posting; creating a channel whose id already
            // exists does not reset the user's settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Orders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id comes from the message text, so a second push with the same message replaces the
        // first notification instead of adding another.
        manager.notify(message.hashCode(), builder.build());
        return true;
    }
}
