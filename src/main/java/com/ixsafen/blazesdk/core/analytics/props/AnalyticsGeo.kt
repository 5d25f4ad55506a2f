package com.ixsafen.blazesdk.core.analytics.props

/**
 * This `AnalyticsGeo` class is used to define the geography associated with an analytics event.
 *
 * @property value The geography value. It is optional.
 */
data class AnalyticsGeo(
    val value: String? = null
)
