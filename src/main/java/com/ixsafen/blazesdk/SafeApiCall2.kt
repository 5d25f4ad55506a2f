package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@PublishedApi
internal object SafeApiCall {

    @PublishedApi
    internal suspend fun <T> safeApiCall(delayBeforeCall: Boolean = true, apiCall: suspend () -> BlazeResult<T>): BlazeResult<T> {
        // The call and its error mapping run on the IO dispatcher, whatever thread the caller
        // uses.
        return withContext(Dispatchers.IO) {
            runSafeApiCall(delayBeforeCall, apiCall)
        }
    }

    @JvmStatic
    fun toBlazeError(exception: Exception): ErrorResultBase {
        BlazeSDK.globalThrowableCatcher.invoke(exception, null)

        return when (exception) {
            is HttpException -> {
                val statusCode = exception.code()
                // The HTTP status message is used as the body text, not the response payload.
                val body = exception.message()
                // Only listed status codes get their own error type; any other code, such as 502,
                // becomes a plain HttpErrorRemote.
                when (statusCode) {
                    400 -> BadRequestHttpErrorRemote(statusCode, body, exception)
                    401 -> UnauthorizedHttpErrorRemote(statusCode, body, exception)
                    403 -> ForbiddenHttpError(statusCode, body, exception)
                    404 -> RemoteNotFoundHttpError(statusCode, body, exception)
                    409 -> ConflictHttpErrorRemote(statusCode, body, exception)
                    422 -> UnprocessableEntityHttpErrorRemote(statusCode, body, exception)
                    500 -> ServerHttpError(statusCode, body, exception)
                    503 -> ServiceUnavailableRemoteError(statusCode, body, exception)
                    else -> HttpErrorRemote(statusCode, body, exception)
                }
            }

            is SocketTimeoutException -> TimeoutErrorRemote(exception.message, exception)
            is ConnectException -> NetworkErrorRemote(exception.message, exception)
            is UnknownHostException -> NetworkErrorRemote(exception.message, exception)
            is KotlinNullPointerException -> UnknownErrorRemote(message = exception.message, throwable = exception)
            is NullPointerException -> UnknownErrorRemote(message = exception.message, throwable = exception)
            is IllegalArgumentException -> UnknownErrorRemote(message = exception.message, throwable = exception)
            is JsonParseException -> ParsingErrorRemote(message = exception.message, throwable = exception)
            is RequestBelongsToDifferentUserException -> RequestBelongsToDifferentUserError(message = exception.message, throwable = exception)
            is UserManagementFailureException -> UserManagementFailure(message = exception.message, throwable = exception)
            else -> UnknownErrorRemote(message = exception.message, throwable = exception)
        }
    }
}
