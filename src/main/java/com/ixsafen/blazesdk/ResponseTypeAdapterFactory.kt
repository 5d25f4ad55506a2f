/*
 * A Gson factory that wraps the normal adapter in KotlinClassTypeAdapter for classes whose own
 * declared annotations include kotlin.Metadata. For all other types it returns null, so Gson moves
 * on to its other factories.
 */
package com.ixsafen.blazesdk

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class ResponseTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Create type adapter dynamically based on whether the type is a Kotlin class or not
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The delegate adapter skips this factory, so the wrapper never resolves back to itself.
        val delegate = gson.getDelegateAdapter<T>(this@ResponseTypeAdapterFactory, type)
        val r = type.rawType
        val declaredAnnotations = r.declaredAnnotations.toList()
        return if (!isKotlinClass(declaredAnnotations)) {
            null
        } else {
            KotlinClassTypeAdapter(delegate, type)
        }
    }

    private fun isKotlinClass(annotations: List<Annotation>): Boolean {
        return annotations.any { it.annotationClass.qualifiedName == "kotlin.Metadata" }
    }
}
