package com.ixsafen.blazesdk

/**
 * Abstract class extending [ErrorResultBase] that accepts a message and a cause.
 * This class provides a base implementation for error results, allowing custom error messages
 * and the ability to retrieve the underlying cause of the error.
 *
 * @param message The error message. Defaults to null.
 * @param cause The underlying exception or throwable that caused the error. Defaults to null.
 *
 * @property message The error message describing the error.
 * @property cause The underlying exception or throwable that caused the error.
 */
public abstract class AbstractErrorResult(
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResultBase()
