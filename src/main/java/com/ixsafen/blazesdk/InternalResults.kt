/*
 * Declares the results that internal calls return. Remote responses divide into successes and
 * errors, and internal steps divide into InternalSuccess and InternalError. Two type aliases name
 * the same base type.
 */
package com.ixsafen.blazesdk

/**
 * Result of a remote call: [BlazeInternalRemoteSuccess] or a [BlazeInternalRemoteError].
 */
abstract class BlazeInternalRemoteResponse

abstract class BlazeInternalRemoteError : BlazeInternalRemoteResponse()

internal class BlazeNoResponseError : AbstractErrorResult("No response")

/**
 * Result of an internal step, converted to a BlazeResult for the app.
 */
internal data class InternalSuccess(val value: Any?) : ConstructorMarkerBase()

/**
 * Every field defaults to null, so an error can carry only a source, only a code, or only a
 * message.
 */
internal data class InternalError(
    val source: ErrorSource? = null,
    val code: ErrorCode? = null,
    val message: String? = null,
    val cause: Throwable? = null,
) : ConstructorMarkerBase()

internal typealias LinkParseResult = ConstructorMarkerBase

internal typealias BlazeResultInternal = ConstructorMarkerBase

abstract class BaseRemoteError : AbstractErrorResult()

internal data class BadRequestHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : BaseRemoteError()
