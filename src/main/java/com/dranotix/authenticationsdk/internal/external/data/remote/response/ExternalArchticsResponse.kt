/*
 * Archtics part of the exchange answer; a missing expiry reads as 0.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExternalArchticsResponse(
    val idToken: String? = null,
    val accessToken: String? = null,
    val expiresAt: Long = 0
)
