package com.belvolio.tracking.models

/**
 * Only the image and period are exposed; the other fields still take part in the generated equals
 * and hashCode.
 */
data class HeatMap(
    private val eventId: String,
    private val entityId:String,
    private val nowUtc:Double,
    private val period:Int,
    private val base64EncodedImage:String) {

    fun getBase64EncodedImage():String {
        return base64EncodedImage
    }

    fun getPeriod():Int {
        return period
    }
}
