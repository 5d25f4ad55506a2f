/*
 * Carries one period's Base64-encoded image; the ids and the timestamp stay private.
 */
package com.belvolio.tracking.models

data class HeatMap(
    private val eventId: String,
    private val entityId:String,
    private val nowUtc:Double,
    val period:Int,
    val base64EncodedImage:String) {
}
