/*
 * Extension helpers convert between strings, Base64 and byte arrays, and turn an Int into its four
 * bytes in ByteBuffer's default big-endian order.
 */
package com.dranotix.presence.util

import java.nio.ByteBuffer
import java.util.Base64

fun String.fromBase64Url(): ByteArray? {
    return try {
        Base64.getUrlDecoder().decode(this)
    } catch (ex: IllegalArgumentException) {
        // Malformed URL-safe input yields null here, while fromBase64 below lets the exception
        // propagate.
        null
    }
}

fun ByteArray.toBase64(): String {
    return Base64.getEncoder().withoutPadding().encodeToString(this)
}

fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(4).putInt(this).array()

fun String.fromBase64(): ByteArray = Base64.getDecoder().decode(this)
