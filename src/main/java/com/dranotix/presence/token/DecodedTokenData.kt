/*
 * Holds the fields of a decoded token as Gson maps them from short JSON keys; every field is
 * nullable, so a missing key yields null.
 */
package com.dranotix.presence.token

import com.google.gson.annotations.SerializedName

data class DecodedTokenData(
        @SerializedName("b") val barcode: String?,
        @SerializedName("t") val entryToken: String?,
        @SerializedName("ck") val customerKey: String?,
        @SerializedName("ek") val eventKey: String?,
        @SerializedName("rt") val rotatingToken: String?,
        @SerializedName("dpk") val devicePublicKey: String?,
        @SerializedName("dpks") val devicePublicKeySignature: String?
)
