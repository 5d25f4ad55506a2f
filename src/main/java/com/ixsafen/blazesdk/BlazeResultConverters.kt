/*
 * Maps internal success and error values onto the public BlazeResult type, and lets callers
 * override an error's source, code or message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Each override replaces the error's own field only when it is non-null; overrides left out keep
 * the error's source, code and message.
 */
internal fun InternalError.convertToBlazeResult(
    errorSource: ErrorSource? = null,
    errorCode: ErrorCode? = null,
    errorMessage: String? = null
): BlazeResult.Error {
    return BlazeResult.Error(
        errorSource = errorSource ?: source,
        errorCode = errorCode ?: code,
        message = errorMessage ?: message
    )
}

/**
 * Handles the conversion of [ConstructorMarkerBase] into [BlazeResult]<[Unit]> in a single step.
 */
internal fun ConstructorMarkerBase.convertToBlazeResultUnit(
    errorSource: ErrorSource? = null,
    errorCode: ErrorCode? = null,
    errorMessage: String? = null
): BlazeResult<Unit> {
    // InternalSuccess becomes Success(Unit), so whatever value it holds is dropped.
    return when (this) {
        is InternalSuccess -> BlazeResult.Success(Unit)
        is InternalError -> BlazeResult.Error(
            errorSource = errorSource ?: source,
            errorCode = errorCode ?: code,
            message = errorMessage ?: message
        )
    }
}

/**
 * Handles the conversion of [ConstructorMarkerBase] into [BlazeResult] in a single step.
 */
internal fun <T> ConstructorMarkerBase.convertToBlazeResult(
    errorSource: ErrorSource? = null,
    errorCode: ErrorCode? = null,
    errorMessage: String? = null
): BlazeResult<T> {
    return when (this) {
        is InternalSuccess -> {
            // This cast is unchecked: because T is erased, a wrong type is not caught here and
            // only fails where the caller uses the value.
            BlazeResult.Success(value as T)
        }
        is InternalError -> BlazeResult.Error(
            errorSource = errorSource ?: source,
            errorCode = errorCode ?: code,
            message = errorMessage ?: message
        )
    }
}

// Helper to Create Errors
internal fun ErrorSource.createError(reason: ErrorCode): InternalError {
    // Pairs this source with the given code and an empty message.
    return InternalError(this, reason, "")
}
