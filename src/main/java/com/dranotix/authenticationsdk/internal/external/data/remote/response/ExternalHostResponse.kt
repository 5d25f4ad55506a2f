/*
 * Host part of the exchange answer, without an idToken; the expiry defaults to 0.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExternalHostResponse(
    val accessToken: String? = null,
    val expiresAt: Long = 0
)
