package com.ixsafen.blazesdk.style.widgets

/**
 * Picks the widget items a per-item style override applies to: the item whose entity (id or
 * another key of the item's entities) has the given value.
 */
data class BlazeWidgetItemCustomMapping(
    val key: String,
    val value: String,
)
