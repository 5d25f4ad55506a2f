/*
 * Groups the connection state, last update time and banner text builders for an event refresh.
 */
package com.dranotix.tickets.event_tickets

data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (lastUpdated: Long) -> String,
    val bannerLine1: (interval: String) -> String,
    val bannerLine2: String,
)
