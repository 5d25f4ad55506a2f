/*
 * Reads and writes ModernAccountsLoginRepository.Service.Exchange as a JSON object with two
 * required string keys, authorizationCode and redirectUri. Both keys share one String adapter from
 * the Moshi instance. fromJson records each matched value and, after the object closes, checks
 * that both keys arrived; toJson writes them in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ModernAccountsLoginRepository_Service_ExchangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModernAccountsLoginRepository.Service.Exchange>() {
  /**
   * A name's position in this table is the index selectName returns: 0 is authorizationCode, 1 is
   * redirectUri, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorizationCode",
      "redirectUri")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "authorizationCode")

  /**
   * 68 is the exact length: 21 for the prefix, 46 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.Exchange").append(')') }

  override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.Exchange {
    var authorizationCode: String? = null
    var redirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authorizationCode = stringAdapter.fromJson(reader)
          // A JSON null for a required key fails at once, naming the key and the reader's path.
          if (authorizationCode == null) {
            throw Util.unexpectedNull("authorizationCode", "authorizationCode", reader)
          }
        }

        1 -> {
          redirectUri = stringAdapter.fromJson(reader)
          if (redirectUri == null) {
            throw Util.unexpectedNull("redirectUri", "redirectUri", reader)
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
    // A key that never appeared leaves its local null. The checks run in field order, so an object
    // lacking both keys reports authorizationCode.
    if (authorizationCode == null) {
      throw Util.missingProperty("authorizationCode", "authorizationCode", reader)
    }
    if (redirectUri == null) {
      throw Util.missingProperty("redirectUri", "redirectUri", reader)
    }
    return ModernAccountsLoginRepository.Service.Exchange(
        authorizationCode = authorizationCode,
        redirectUri = redirectUri
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModernAccountsLoginRepository.Service.Exchange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorizationCode")
    stringAdapter.toJson(writer, value_.authorizationCode)
    writer.name("redirectUri")
    stringAdapter.toJson(writer, value_.redirectUri)
    writer.endObject()
  }
}
