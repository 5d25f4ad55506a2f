/*
 * Converts ExternalExchangeResponse, a JSON object with two required nested objects, host and
 * archtics. It passes each one to the adapter the Moshi instance supplies for ExternalHostResponse
 * or ExternalArchticsResponse. Reading fails if either key is missing or null. Writing emits both
 * keys in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalExchangeResponse>() {
    /**
     * Index 0 is host and index 1 is archtics. Any other key selects -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host", "archtics")

    /**
     * Both nested adapters are resolved once, at construction, from the given Moshi instance and
     * reused for every call.
     */
    private val externalHostResponseAdapter: JsonAdapter<ExternalHostResponse> =
        moshi.adapter(ExternalHostResponse::class.java, emptySet(), "host")

    private val externalArchticsResponseAdapter: JsonAdapter<ExternalArchticsResponse> =
        moshi.adapter(ExternalArchticsResponse::class.java, emptySet(), "archtics")

    override fun toString(): String = "GeneratedJsonAdapter(ExternalExchangeResponse)"

    override fun fromJson(reader: JsonReader): ExternalExchangeResponse {
        var host: ExternalHostResponse? = null
        var archtics: ExternalArchticsResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either part throws unexpectedNull immediately. A key that never
                // appears is reported only after the loop.
                0 -> host =
                        externalHostResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                1 -> archtics =
                        externalArchticsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "archtics",
                        "archtics",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no defaults here, so each absent part throws missingProperty, with host
        // checked first.
        return ExternalExchangeResponse(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            archtics = archtics ?: throw Util.missingProperty("archtics", "archtics",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExternalExchangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // host is always written before archtics, whatever order the input had.
        writer.beginObject()
        writer.name("host")
        externalHostResponseAdapter.toJson(writer, value_.host)
        writer.name("archtics")
        externalArchticsResponseAdapter.toJson(writer, value_.archtics)
        writer.endObject()
    }
}
