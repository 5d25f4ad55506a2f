package com.ixsafen.blazesdk.analytics

/**
 * A stored analytics event (table analytics_track): the event's JSON and the server's answer.
 */
data class AnalyticsTrackLocal(val id: Long, val request: String?, val response: String?, val eventType: String?)

/**
 * A stored do-not-track analytics event (table analytics_do_not_track).
 */
data class AnalyticsDoNotTrackLocal(val id: Long, val request: String?, val response: String?, val eventType: String?)
