/*
 * Converts ExternalHostResponse to and from JSON with a nullable string, accessToken, and a long,
 * expiresAt. Like the Archtics adapter, fromJson clears one mask bit per key it sees. When both
 * keys appear it builds the object directly. When a key is missing it calls a cached defaults
 * constructor, so that property keeps the class's declared default. toJson always writes both
 * keys.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExternalHostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalHostResponse>() {
    /**
     * Index 0 is accessToken and index 1 is expiresAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * expiresAt is a primitive long, so a JSON null for it throws unexpectedNull rather than
     * falling back to a default.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresAt")

    @Volatile
    private var constructorRef: Constructor<ExternalHostResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExternalHostResponse)"

    override fun fromJson(reader: JsonReader): ExternalHostResponse {
        var accessToken: String? = null
        var expiresAt: Long = 0
        // Each bit still set marks a property left to its constructor default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit marks accessToken as present, even when its value was JSON
                    // null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
                        "expiresAt", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys appeared. For example, input holding
        // only expiresAt gives -1 and ~2 = -3, which keeps bit 0 set and leaves accessToken to its
        // default.
        if (mask0 == -4) {
            return ExternalHostResponse(
                accessToken = accessToken,
                expiresAt = expiresAt
            )
        }
        // The lookup asks for the default-arguments constructor: String, long, int mask and the
        // marker type.
        val localConstructor: Constructor<ExternalHostResponse> = this.constructorRef
            ?: ExternalHostResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which properties to default. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(accessToken, expiresAt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ExternalHostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expiresAt")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
