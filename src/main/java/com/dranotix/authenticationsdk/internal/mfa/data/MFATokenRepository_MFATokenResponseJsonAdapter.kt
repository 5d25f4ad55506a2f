/*
 * Reads and writes MFATokenRepository.MFATokenResponse as JSON through Moshi, with the clientToken
 * string handled by one shared String adapter in both directions.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MFATokenRepository_MFATokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MFATokenRepository.MFATokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientToken")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MFATokenRepository.MFATokenResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): MFATokenRepository.MFATokenResponse {
    var clientToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is clientToken in options and -1 is any other name, which is skipped so extra
      // fields never fail parsing. A repeated clientToken keeps the last value, and an explicit
      // JSON null throws at once.
      when (reader.selectName(options)) {
        0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
            "clientToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is read, so if clientToken never appeared it is still
    // null here and missingProperty throws.
    return MFATokenRepository.MFATokenResponse(
        clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MFATokenRepository.MFATokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientToken")
    stringAdapter.toJson(writer, value_.clientToken)
    writer.endObject()
  }
}
