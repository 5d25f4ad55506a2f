/*
 * Posts user actions as JSON to the loyalty server's actions endpoint on a new thread, without
 * waiting for or reading the reply.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobileapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reports what the user does (plays a video, tweets...) to the loyalty server (loyalty_url), which awards the points.
 */
public class LoyaltyManager {

    public enum UserActionType { PLAY_VIDEO, LIVE_MEDIA, LIVE_ANGLE, WATCH_REPLAY, TWEET }

    public static class UserAction {
        public final UserActionType type;
        public final String title;
        public final String resource;

        /**
         * Title and resource stay null, which leaves them out of the posted JSON.
         */
        public UserAction(UserActionType type) {
            this(type, null, null);
        }

        public UserAction(UserActionType type, String title, String resource) {
            this.type = type;
            this.title = title;
            this.resource = resource;
        }
    }

    /** Posts the action on a background thread. */
    public static void reportAction(Context context, UserAction action) {
        // actions is appended straight to loyalty_url, so that value needs its trailing separator.
        final String url = context.getString(R.string.loyalty_url) + "actions";
        final byte[] body;
        try {
            // org.json drops keys whose value is null, so a type-only action posts just
            // {"type":"PLAY_VIDEO"}.
            body = new JSONObject().put("type", action.type.name()).put("title", action.title).put("resource", action.resource)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // A JSON failure drops the action silently.
            return;
        }
        // Each report starts its own thread and the reply is ignored, so a failed post is neither
        // retried nor noticed.
        new Thread(() -> ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, null, body, "application/json",
                true, false, true, 30000, 30000)).start();
    }
}
