/*
 * Reads and writes LogoutResponse as a JSON object with the optional keys statusCode and
 * statusCodeValue. fromJson matches each name against the options table and parses its value with
 * a nullable String or Int adapter taken from the Moshi instance, while toJson writes both keys in
 * that fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogoutResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutResponse>() {
  /**
   * The indexes must match the when branches in fromJson: 0 is statusCode and 1 is
   * statusCodeValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusCodeValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "statusCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCodeValue")

  /**
   * The capacity 36 is the text's exact length: 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LogoutResponse").append(')') }

  override fun fromJson(reader: JsonReader): LogoutResponse {
    var statusCode: String? = null
    var statusCodeValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An absent or JSON-null key leaves its field null, unknown keys are skipped, and a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          statusCode = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          statusCodeValue = nullableIntAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutResponse(
        statusCode = statusCode,
        statusCodeValue = statusCodeValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableStringAdapter.toJson(writer, value_.statusCode)
    writer.name("statusCodeValue")
    nullableIntAdapter.toJson(writer, value_.statusCodeValue)
    writer.endObject()
  }
}
