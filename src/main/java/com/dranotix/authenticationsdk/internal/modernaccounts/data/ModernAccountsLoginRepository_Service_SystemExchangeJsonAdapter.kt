/*
 * Reads and writes ModernAccountsLoginRepository.Service.SystemExchange as a JSON object with five
 * required string keys: sourceToken, sourceClientId, destinationClientId, destinationSystem and
 * sourceSystem. All five share one String adapter from the Moshi instance. fromJson stores each
 * matched value and rejects a JSON null as soon as it is read, then checks after closing the
 * object that every key arrived. toJson writes the five keys in the options order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModernAccountsLoginRepository.Service.SystemExchange>() {
  /**
   * selectName returns a name's position in this list, 0 to 4, to match the when branches in
   * fromJson; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceToken", "sourceClientId",
      "destinationClientId", "destinationSystem", "sourceSystem")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "sourceToken")

  /**
   * 74 is the exact length: 21 for the prefix, 52 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.SystemExchange").append(')') }

  override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.SystemExchange {
    var sourceToken: String? = null
    var sourceClientId: String? = null
    var destinationClientId: String? = null
    var destinationSystem: String? = null
    var sourceSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A repeated key keeps its last value, and unknown keys are
      // skipped together with their values, nested objects included.
      when (reader.selectName(options)) {
        0 -> {
          sourceToken = stringAdapter.fromJson(reader)
          // A JSON null fails here, before later keys are read, so an object with a null
          // sourceToken stops on that key whatever follows it.
          if (sourceToken == null) {
            throw Util.unexpectedNull("sourceToken", "sourceToken", reader)
          }
        }

        1 -> {
          sourceClientId = stringAdapter.fromJson(reader)
          if (sourceClientId == null) {
            throw Util.unexpectedNull("sourceClientId", "sourceClientId", reader)
          }
        }

        2 -> {
          destinationClientId = stringAdapter.fromJson(reader)
          if (destinationClientId == null) {
            throw Util.unexpectedNull("destinationClientId", "destinationClientId", reader)
          }
        }

        3 -> {
          destinationSystem = stringAdapter.fromJson(reader)
          if (destinationSystem == null) {
            throw Util.unexpectedNull("destinationSystem", "destinationSystem", reader)
          }
        }

        4 -> {
          sourceSystem = stringAdapter.fromJson(reader)
          if (sourceSystem == null) {
            throw Util.unexpectedNull("sourceSystem", "sourceSystem", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported one at a time in this order, so an object holding only sourceToken
    // fails on sourceClientId.
    if (sourceToken == null) {
      throw Util.missingProperty("sourceToken", "sourceToken", reader)
    }
    if (sourceClientId == null) {
      throw Util.missingProperty("sourceClientId", "sourceClientId", reader)
    }
    if (destinationClientId == null) {
      throw Util.missingProperty("destinationClientId", "destinationClientId", reader)
    }
    if (destinationSystem == null) {
      throw Util.missingProperty("destinationSystem", "destinationSystem", reader)
    }
    if (sourceSystem == null) {
      throw Util.missingProperty("sourceSystem", "sourceSystem", reader)
    }
    return ModernAccountsLoginRepository.Service.SystemExchange(
        sourceToken = sourceToken,
        sourceClientId = sourceClientId,
        destinationClientId = destinationClientId,
        destinationSystem = destinationSystem,
        sourceSystem = sourceSystem
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ModernAccountsLoginRepository.Service.SystemExchange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is a single object whose keys come in this fixed order, whatever order they were
    // read in.
    writer.beginObject()
    writer.name("sourceToken")
    stringAdapter.toJson(writer, value_.sourceToken)
    writer.name("sourceClientId")
    stringAdapter.toJson(writer, value_.sourceClientId)
    writer.name("destinationClientId")
    stringAdapter.toJson(writer, value_.destinationClientId)
    writer.name("destinationSystem")
    stringAdapter.toJson(writer, value_.destinationSystem)
    writer.name("sourceSystem")
    stringAdapter.toJson(writer, value_.sourceSystem)
    writer.endObject()
  }
}
