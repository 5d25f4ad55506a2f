package com.ixsafen.blazesdk.shared.exceptions

/**
 * Base class for all exceptions thrown by the Blaze SDK.
 *
 * All exceptions raised within the Blaze SDK should derive from this class.
 *
 * @constructor Creates a Blaze exception with the specified detail message.
 */
abstract class BlazeException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /**
     * Common types of blaze exceptions.
     */
    object MainThreadRequiredException : BlazeException("This operation must be executed on the main thread.")

    /**
     * Singleton, so every throw shares one instance and its message; match it by identity or with
     * "is", never by a per-call message.
     */
    object WidgetNotInitializedException :
        BlazeException("Widget is not initialized. Call the initWidget() method before using the widget.")

    /**
     * Unlike the objects above, each failure carries its own message, and as a data class two
     * instances with equal messages compare equal.
     */
    data class CloneFailureException(override val message: String) : BlazeException(message)
}
