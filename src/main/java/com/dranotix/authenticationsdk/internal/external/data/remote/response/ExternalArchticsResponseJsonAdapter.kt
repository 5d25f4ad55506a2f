/*
 * Converts ExternalArchticsResponse to and from JSON with two nullable strings, idToken and
 * accessToken, and a long, expiresAt. While reading, fromJson records in a bitmask which keys
 * appeared. When all three are present it calls the constructor directly. When some are absent it
 * uses a cached defaults constructor, so those properties take the class's declared defaults.
 * toJson always writes all three keys.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExternalArchticsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalArchticsResponse>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 is idToken, 1 is
     * accessToken and 2 is expiresAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken", "expiresAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "idToken")

    /**
     * expiresAt is a primitive long, so a JSON null for it throws unexpectedNull instead of being
     * stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresAt")

    @Volatile
    private var constructorRef: Constructor<ExternalArchticsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExternalArchticsResponse)"

    override fun fromJson(reader: JsonReader): ExternalArchticsResponse {
        var idToken: String? = null
        var accessToken: String? = null
        var expiresAt: Long = 0
        // Each bit still set marks a property left to its constructor default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit n records that property n appeared in the input, even if its
                    // value was null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
                        "expiresAt", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so this holds only when all three keys appeared. For
        // example, input with only idToken leaves mask0 at -2 and takes the reflective path.
        if (mask0 == -8) {
            return ExternalArchticsResponse(
                idToken = idToken,
                accessToken = accessToken,
                expiresAt = expiresAt
            )
        }
        // The Kotlin default-arguments constructor takes the three values, then the int mask, then
        // a marker parameter.
        val localConstructor: Constructor<ExternalArchticsResponse> = this.constructorRef
            ?: ExternalArchticsResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Every bit still set in mask0 makes that constructor ignore the passed value and apply
        // the property's default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(idToken, accessToken, expiresAt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ExternalArchticsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        nullableStringAdapter.toJson(writer, value_.idToken)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expiresAt")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
