/*
 * Base class for error results. Its debug message falls back to the concrete subclass's simple
 * class name when no message is set.
 */
package com.ixsafen.blazesdk

abstract class ErrorResultBase(errorCode: Int? = null, open val message: String? = null, open val cause: Exception? = null) : BlazeInternalRemoteError() {
    fun getDebugMessage(): String = message ?: javaClass.simpleName
}
