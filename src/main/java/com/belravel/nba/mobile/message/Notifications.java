/*
 * Gson target for the push server's messages reply: a list of messages, each with a title, text,
 * link and timestamp.
 */
package com.belravel.nba.mobile.message;

import java.util.ArrayList;

/**
 * The push server's messages feed (push_server_url + path_notifications).
 */
public class Notifications {
    /**
     * Starts as an empty list, so the default-constructed object Gson fills keeps an empty list
     * when the reply has no notifications key.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    /** One message: its text, when it was sent and the yc:// link it opens. */
    public static class Notification {
        public String title;
        public String message;
        public String url;
        public long timestamp;
    }
}
