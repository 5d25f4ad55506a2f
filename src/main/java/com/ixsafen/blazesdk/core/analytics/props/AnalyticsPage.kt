package com.ixsafen.blazesdk.core.analytics.props

/**
 * This `AnalyticsPage` class is used to configure the page associated with an analytics event.
 *
 * @property value The value of the page. It is optional.
 */
data class AnalyticsPage(
    val value: String? = null
)
