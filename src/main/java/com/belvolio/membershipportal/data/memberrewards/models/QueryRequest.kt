/*
 * Gson-serialized JSON-RPC 2.0 request body whose id is the user id's string hash, so the same
 * user always gets the same id, while params gets a fresh random UUID for each instance.
 */
package com.belvolio.membershipportal.data.memberrewards.models

import com.google.gson.annotations.SerializedName

import java.util.UUID

class QueryRequest(userId: String) {
    @SerializedName("jsonrpc")
    val jsonrpc = "2.0"

    @SerializedName("method")
    val method = "dc_948"

    @SerializedName("id")
    val id = userId.hashCode().toString()

    @SerializedName("params")
    val params = arrayOf("en", UUID.randomUUID().toString(), "userId", "password", userId)
}
