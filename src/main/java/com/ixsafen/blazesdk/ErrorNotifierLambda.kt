/*
 * Turns a caught throwable and optional internal error details into calls to the SDK delegate's
 * onErrorThrown, run as a suspend lambda. Four exception types are matched first, then the error
 * source is checked separately, so one invocation can report twice. For example, a
 * NoInternetException whose errorInfo has source INTERNAL reports once from each check. Nothing is
 * reported when the delegate is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ErrorNotifierLambda(
    private val throwable: Throwable,
    private val errorInfo: InternalError?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // User-management exceptions get a fixed source and code. The connectivity and
        // not-initialized exceptions pass errorInfo's fields through, and each field is null when
        // errorInfo is null. Any other throwable type reports nothing here.
        when (throwable) {
            is UserManagementFailureException -> BlazeSDK.sdkDelegate?.onErrorThrown(
                BlazeResult.Error(
                    errorSource = ErrorSource.USER_MANAGEMENT,
                    errorCode = ErrorCode.FAILED_UPDATING_USER,
                ),
            )

            is RequestBelongsToDifferentUserException -> BlazeSDK.sdkDelegate?.onErrorThrown(
                BlazeResult.Error(
                    errorSource = ErrorSource.USER_MANAGEMENT,
                    errorCode = ErrorCode.REQUEST_BELONGS_TO_DIFFERENT_USER,
                ),
            )

            is NoInternetException -> BlazeSDK.sdkDelegate?.onErrorThrown(
                BlazeResult.Error(
                    errorSource = errorInfo?.source,
                    errorCode = errorInfo?.code,
                    message = errorInfo?.message,
                ),
            )

            is SdkNotInitializedException -> BlazeSDK.sdkDelegate?.onErrorThrown(
                BlazeResult.Error(
                    errorSource = errorInfo?.source,
                    errorCode = errorInfo?.code,
                    message = errorInfo?.message,
                ),
            )
        }
        // Runs whatever the first match did. A null errorInfo, or any source outside this list,
        // returns without reporting.
        when (errorInfo?.source) {
            ErrorSource.BUFFERED_CONTENT_REQUESTS_FULL,
            ErrorSource.EMPTY_CONTENT,
            ErrorSource.INTERNAL,
            ErrorSource.CASTING_ERROR,
            ErrorSource.ITEM_IS_EXPIRED,
            ErrorSource.ITEM_IS_NOT_PUBLISHED,
            -> BlazeSDK.sdkDelegate?.let { delegate ->
                if (errorInfo != null) {
                    // The null check above lets the compiler smart-cast errorInfo, even though a
                    // matched source already implies it is non-null.
                    val error =
                        BlazeResult.Error(
                            errorSource = errorInfo.source,
                            errorCode = errorInfo.code,
                            message = errorInfo.message,
                        )
                    delegate.onErrorThrown(error)
                }
            }

            else -> return
        }
    }
}
