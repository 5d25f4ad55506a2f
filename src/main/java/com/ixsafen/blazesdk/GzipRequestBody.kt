/*
 * Wraps an OkHttp request body so its bytes are gzip-compressed while being written, keeping the
 * wrapped body's content type.
 */
package com.ixsafen.blazesdk

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestBody(
    private val body: RequestBody,
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        // Closing through use writes the gzip trailer.
        gzipSink.use {
            body.writeTo(it)
        }
    }
}
