/*
 * Runs a network call and converts its Retrofit response, or any exception it throws, into an SDK
 * result instead of letting it escape. safeApiCall switches to the IO dispatcher and invokes a new
 * instance, which optionally delays, runs the call and classifies the response as missing,
 * empty-bodied, successful or failed. Failed responses and caught exceptions both go through
 * toBlazeError, which reports the exception to the SDK's global catcher before mapping it to a
 * typed error.
 */
package com.ixsafen.blazesdk

import java.util.concurrent.CancellationException

import retrofit2.HttpException
import retrofit2.Response
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the API call and returns a result indicating whether the operation was successful or not.
 *
 * If successful, the corresponding success value is returned. If not, the relevant Blaze error (such as a missing response, a response error or an empty response body error) is returned.
 *
 * The [apiCall] parameter is expected to return a [Response] object from Retrofit.
 */
internal class SafeApiCall(
    private val delayBeforeCall: Boolean,
    private val apiCall: suspend () -> Any?,
) {
    /**
     * Main execution function that wraps the API call in a try-catch block so that errors are converted to error results; cancellation is rethrown.
     */
    suspend operator fun invoke(): Any? =
        try {
            if (delayBeforeCall) {
                CoroutineDelayer()
            }

            // The call must return a Response or null; any other value throws a ClassCastException
            // here, which the generic catch maps to an unknown error.
            val response = apiCall.invoke() as Response<*>?

            when {
                response == null -> BlazeNoResponseError()
                // Non-2xx responses are wrapped in an HttpException so they share the status-code
                // mapping used for thrown HTTP errors.
                response.isSuccessful ->
                    when (val body = response.body()) {
                        // A 2xx response with no body, such as a 204, becomes an empty-body error
                        // carrying the status code and message rather than a success.
                        null ->
                            BlazeEmptyResponseBodyError(
                                code = response.code(),
                                errorMessage = response.message(),
                            )
                        else -> BlazeInternalRemoteSuccess(body)
                    }
                else -> HttpException(response).toBlazeError()
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; catching it as a generic
            // exception would turn it into an error result.
            throw ex
        } catch (e: Exception) {
            // Throwables that are not Exceptions are not caught here and propagate to the caller.
            e.toBlazeError()
        }

    companion object {

        @PublishedApi
        internal suspend fun safeApiCall(delayBeforeCall: Boolean = true, apiCall: suspend () -> Any?): Any? {
            return withContext(Dispatchers.IO) {
                SafeApiCall(delayBeforeCall, apiCall)()
            }
        }

        @JvmStatic
        fun toBlazeError(exception: Exception): ErrorResultBase {
            BlazeSDK.globalThrowableCatcher.invoke(exception, null)

            // KotlinNullPointerException is tested before its parent NullPointerException, though
            // both map to the same unknown error.
            return when (exception) {
                is HttpException -> {
                    val statusCode = exception.code()
                    val body = exception.message()
                    // For example, a 404 becomes NotFoundHttpErrorRemote, while an unlisted code
                    // such as 502 falls through to HttpErrorRemote; the exception's message is
                    // passed as the body.
                    when (statusCode) {
                        400 -> BadRequestHttpErrorRemote(statusCode, body, exception)
                        401 -> UnauthorizedHttpErrorRemote(statusCode, body, exception)
                        403 -> ForbiddenHttpError(statusCode, body, exception)
                        404 -> NotFoundHttpErrorRemote(statusCode, body, exception)
                        409 -> ConflictHttpErrorRemote(statusCode, body, exception)
                        422 -> UnprocessableEntityHttpErrorRemote(statusCode, body, exception)
                        500 -> ServerHttpError(statusCode, body, exception)
                        503 -> ServiceUnavailableHttpErrorRemote(statusCode, body, exception)
                        else -> HttpErrorRemote(statusCode, body, exception)
                    }
                }

                is SocketTimeoutException -> TimeoutErrorRemote(exception.message, exception)
                is ConnectException -> NetworkErrorRemote(exception.message, exception)
                is UnknownHostException -> NetworkErrorRemote(exception.message, exception)
                is KotlinNullPointerException -> UnknownErrorRemote(errorMessage = exception.message, errorCause = exception)
                is NullPointerException -> UnknownErrorRemote(errorMessage = exception.message, errorCause = exception)
                is IllegalArgumentException -> UnknownErrorRemote(errorMessage = exception.message, errorCause = exception)
                is JsonParseException -> ParsingErrorRemote(message = exception.message, cause = exception)
                is RequestBelongsToDifferentUserException -> RequestBelongsToDifferentUser(message = exception.message, cause = exception)
                is UserManagementFailureException -> UserManagementFailure(message = exception.message, cause = exception)
                else -> UnknownErrorRemote(errorMessage = exception.message, errorCause = exception)
            }
        }

        internal fun Exception.toBlazeError(): ErrorResultBase = toBlazeError(this)
    }
}
