/*
 * JvmName makes Java callers see the facade class ViewExtensionsKt2. The helpers build coroutine
 * scopes and launches with a default context made of a dispatcher, a name taken from the
 * receiver's class, and a handler for uncaught failures. The other extensions match enum names and
 * log errors.
 */
@file:JvmName("ViewExtensionsKt2")

package com.ixsafen.blazesdk

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passing a context replaces the whole default, including the dispatcher and the handler.
 * CoroutineScope adds a plain Job, so one failing coroutine cancels every other coroutine in that
 * scope.
 */
internal fun BlazeSDK.coroutineContextOnIO(
    coroutineContext: CoroutineContext = Dispatchers.IO +
        CoroutineName(this::class.java.simpleName) +
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
): CoroutineScope {
    // Each call builds a new scope with no parent Job. Work started in it is not cancelled with
    // any caller, so the caller must keep and cancel it.
    return CoroutineScope(coroutineContext)
}

internal fun BlazeSDK.coroutineContextOnMain(
    coroutineContext: CoroutineContext = Dispatchers.Main +
        CoroutineName(this::class.java.simpleName) +
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
): CoroutineScope {
    return CoroutineScope(coroutineContext)
}

/**
 * Example: a failure inside block is printed by the default handler and ends only this launch's
 * own scope.
 */
internal fun BlazeSDK.dispatchOnIO(
    coroutineContext: CoroutineContext = Dispatchers.IO +
        CoroutineName(this::class.java.simpleName) +
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
    block: suspend () -> Unit
): Job {
    // The returned Job is the only handle to cancel this work, since the scope itself is not kept.
    return CoroutineScope(coroutineContext).launch { block() }
}

internal fun LifecycleOwner.dispatchOnLifecycle(
    coroutineContext: CoroutineContext = CoroutineName(this::class.java.simpleName) +
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
    block: suspend () -> Unit
): Job {
    // lifecycleScope cancels this work when the owner is destroyed, and it runs on the main
    // dispatcher unless the context overrides it.
    return lifecycleScope.launch(coroutineContext) { block() }
}

/**
 * Unlike the IO variants, the default handler logs only the message, tagged with the receiver's
 * class name, and no stack trace.
 */
internal fun BlazeSDK.dispatchOnMain(
    coroutineContext: CoroutineContext = Dispatchers.Main +
        CoroutineName(this::class.java.simpleName) +
        CoroutineExceptionHandler { _, throwable -> logError(throwable.message) },
    block: suspend () -> Unit
): Job {
    return CoroutineScope(coroutineContext).launch { block() }
}

/**
 * Example: "playing".enumByValueIgnoreCase<PendingAction>() gives PLAYING.
 */
internal inline fun <reified T : Enum<T>> String.enumByValueIgnoreCase(defaultValue: T? = null): T? {
    // This matches on the enum constant's name only. An unmatched string yields defaultValue,
    // which is null unless one is given.
    return enumValues<T>().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: defaultValue
}

internal fun Any.logError(message: String?) {
    // The tag is the runtime class's simple name with "TAG" appended. A null message is logged as
    // an empty string.
    Log.e(javaClass.simpleName + "TAG", message ?: "")
}

/**
 * These are plain functions with no contract, so a true result does not smart-cast the receiver to
 * non-null.
 */
internal fun Any?.isNotNull(): Boolean {
    return this != null
}

internal fun Any?.isNull(): Boolean {
    return this == null
}
