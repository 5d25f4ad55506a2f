/*
 * Gson body returned for an assign; assign_url and status may be absent, and they are then read as
 * null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

data class AssignResponse(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("assign_url") val assignUrl: String?,
    @SerializedName("status") val status: String?,
)
