/*
 * value differs from the constant's name, for example RECENTLY_UPDATED_FIRST carries
 * RecentlyUpdatedFirst, so callers must choose which of the two they need.
 */
package com.ixsafen.blazesdk.data_source

/**
 * The order in which the content service returns a data source's items.
 */
enum class BlazeOrderType(val value: String) {
    MANUAL("Manual"),
    RECENTLY_UPDATED_FIRST("RecentlyUpdatedFirst"),
    RECENTLY_CREATED_FIRST("RecentlyCreatedFirst"),
}
