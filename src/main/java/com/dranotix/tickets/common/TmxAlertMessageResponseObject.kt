/*
 * Alert parsed by Gson into three nullable strings; Serializable so it can go in a Bundle.
 */
package com.dranotix.tickets.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TmxAlertMessageResponseObject(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
) : Serializable
