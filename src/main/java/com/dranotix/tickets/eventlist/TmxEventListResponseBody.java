/*
 * Gson model of the events response and its nested event, host order and health check objects;
 * every type is Serializable. fromJson is the parsing entry point: it turns malformed JSON into
 * null and makes events non-null for any non-null body, so callers can iterate it without a check.
 */
package com.dranotix.tickets.eventlist;

import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmxEventListResponseBody implements Serializable {
    @SerializedName("events")
    public List<TmEvent> events = new ArrayList<>();
    @SerializedName("alert_messages")
    public List<TmxAlertMessageResponseObject> alertMessages = new ArrayList<>();

    public static TmxEventListResponseBody fromJson(String json) {
        try {
            // An explicit null for events in the JSON overwrites the field initializer, so it is
            // replaced with an empty list here.
            TmxEventListResponseBody body = new Gson().fromJson(json, TmxEventListResponseBody.class);
            if (body != null && body.events == null) {
                body.events = new ArrayList<>();
            }
            // Gson returns null for empty input, and that null is passed on to the caller.
            return body;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * One event; which of its two ids identifies it depends on mSource, as getEventId shows.
     */
    public static class TmEvent implements Serializable {
        @SerializedName("host_event_id")
        public String mHostEventId;
        @SerializedName("event_id")
        public String mArchticsEventId;
        @SerializedName("event_name")
        public String mEventName;
        @SerializedName("event_date")
        public String mEventDate;
        @SerializedName("venue_name")
        public String mVenueName;
        @SerializedName("image_url")
        public String mImageUrl;
        @SerializedName("country")
        public String mCountry;
        @SerializedName("source")
        public EventSource mSource;
        @SerializedName("host_orders")
        public List<HostOrder> mHostOrders;
        @SerializedName("tap_event_id")
        public String tapEventId;
        @SerializedName("is_series_child")
        public boolean mSeriesChild;
        @SerializedName("ticket_count")
        public int mTicketCount;
        @SerializedName("health_check")
        public HealthCheck mHealthCheck;
        @SerializedName("game_day_url")
        public String mGameDayUrl;
        /**
         * Has no SerializedName, so Gson maps it under its own field name.
         */
        public String memberIdFilter;
        /**
         * Stamped with the fetch time by the model after parsing; it stays 0 until then.
         */
        private long mLastUpdate;

        public EventSource getSource() {
            return mSource;
        }

        public String getHostEventId() {
            return mHostEventId;
        }

        public List<HostOrder> getHostOrders() {
            return mHostOrders;
        }

        public boolean isSeriesChild() {
            return mSeriesChild;
        }

        /**
         * Host events are identified by host_event_id; every other source, including a null
         * source, uses event_id.
         */
        public String getEventId() {
            return mSource == EventSource.HOST ? mHostEventId : mArchticsEventId;
        }

        public long getLastUpdate() {
            return mLastUpdate;
        }

        public void setLastUpdate(long lastUpdate) {
            mLastUpdate = lastUpdate;
        }
    }

    public static class HostOrder implements Serializable {
        @SerializedName("order_id")
        public String mOrderId;
        @SerializedName("legacy_order_id")
        public String mLegacyOrderId;
    }

    public static class HealthCheck implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("description")
        public String mDescription;
    }
}
