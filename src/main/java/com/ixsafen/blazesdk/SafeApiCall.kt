package com.ixsafen.blazesdk

import java.util.concurrent.CancellationException

import retrofit2.HttpException
import retrofit2.Response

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
            // The optional delay runs inside the try, so a failure during it also becomes an error
            // result.
            if (delayBeforeCall) {
                CoroutineDelayer()
            }

            // The cast throws if apiCall returns anything other than a Retrofit Response. The
            // catch below turns that into an error result.
            val response = apiCall.invoke() as Response<*>?

            when {
                response == null -> BlazeNoResponseError()
                // A successful status with a null body is reported as an empty-body error that
                // keeps the status code and message.
                response.isSuccessful ->
                    when (val body = response.body()) {
                        null ->
                            BlazeEmptyResponseBodyError(
                                statusCode = response.code(),
                                errorMessage = response.message(),
                            )
                        else -> BlazeInternalRemoteSuccess(body)
                    }
                else -> HttpException(response).toBlazeError()
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of getting an error
            // value.
            throw ex
        } catch (e: Exception) {
            e.toBlazeError()
        }
}
