/*
 * Wraps a Gson adapter to add the null checks that Gson skips for Kotlin non-null properties.
 */
package com.ixsafen.blazesdk

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties

/**
 * Reads a Kotlin class through Gson's adapter and refuses a result whose non-null properties came back null.
 */
internal class KotlinClassTypeAdapter<T>(private val delegate: TypeAdapter<T>, private val type: TypeToken<T>) : TypeAdapter<T>() {
    /**
     * Writing passes straight through to the wrapped adapter, without checks.
     */
    override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

    override fun read(reader: JsonReader): T? {
        // A JSON null returns null without any property checks.
        val value = delegate.read(reader) ?: return null
        // Uses Kotlin reflection on every read, and a property whose getter throws counts as null.
        // For example, data class A(val n: String) read from {} leaves n null and throws "A.n must
        // not be null".
        type.rawType.kotlin.memberProperties
            .filter { !it.returnType.isMarkedNullable }
            .forEach { property ->
                if (runCatching { property.getter.call(value) }.getOrNull() == null) {
                    throw JsonParseException("${type.rawType.simpleName}.${property.name} must not be null")
                }
            }
        return value
    }
}
