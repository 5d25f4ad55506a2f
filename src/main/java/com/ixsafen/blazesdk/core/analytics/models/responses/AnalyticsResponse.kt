/*
 * Pairs a message with a request_id as one immutable analytics response value.
 */
package com.ixsafen.blazesdk.core.analytics.models.responses

data class AnalyticsResponse(
    val message: String,
    val request_id: String
)
