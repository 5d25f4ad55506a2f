/*
 * Holds the two optional fields of a logout reply, read from the JSON keys statusCode and
 * statusCodeValue.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class LogoutResponse(
    @Json(name = "statusCode")
    val statusCode: String?,
    @Json(name = "statusCodeValue")
    val statusCodeValue: Int?
)
