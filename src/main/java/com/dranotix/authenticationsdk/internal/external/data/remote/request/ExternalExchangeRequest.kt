/*
 * Request body holding the external ID token to exchange.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExternalExchangeRequest(val externalIdToken: String)
