/*
 * Exchange answer. Both parts are required, while each part's token is optional.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExternalExchangeResponse(
    val host: ExternalHostResponse,
    val archtics: ExternalArchticsResponse
)
