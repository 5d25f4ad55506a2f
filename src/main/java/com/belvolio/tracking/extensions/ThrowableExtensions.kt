/*
 * Looks up a throwable of a given type in a throwable's cause chain, using commons-lang
 * ExceptionUtils.
 */
package com.belvolio.tracking.extensions

import org.apache.commons.lang3.exception.ExceptionUtils
import kotlin.reflect.KClass

/** Simplifies indexOfType calls on Throwables */
fun <T : Throwable> Throwable.getCause(clazz: KClass<T>): T? {
    // Gives -1 when nothing in the chain matches the type, otherwise an index into getThrowables.
    val idx = ExceptionUtils.indexOfType(this, clazz.java)
    return when (idx) {
        -1 -> null
        else -> ExceptionUtils.getThrowables(this)[idx] as T
    }
}

fun <T : Throwable> Throwable.hasCause(clazz: KClass<T>) = getCause(clazz) != null
