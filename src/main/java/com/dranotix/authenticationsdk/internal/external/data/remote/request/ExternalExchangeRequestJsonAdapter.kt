/*
 * Reads and writes ExternalExchangeRequest as a JSON object whose one string field,
 * externalIdToken, is required in both directions.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalExchangeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("externalIdToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalIdToken")

    override fun toString(): String = "GeneratedJsonAdapter(ExternalExchangeRequest)"

    override fun fromJson(reader: JsonReader): ExternalExchangeRequest {
        var externalIdToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for externalIdToken and -1 for any other name. Unknown keys are
            // skipped along with their values, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> externalIdToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "externalIdToken",
                        "externalIdToken",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here, while an explicit JSON null has already
        // thrown unexpectedNull in the loop.
        return ExternalExchangeRequest(
            externalIdToken = externalIdToken ?: throw Util.missingProperty("externalIdToken", "externalIdToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExternalExchangeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always exactly one key, for example {"externalIdToken":"abc"}.
        writer.beginObject()
        writer.name("externalIdToken")
        stringAdapter.toJson(writer, value_.externalIdToken)
        writer.endObject()
    }
}
