/*
 * Retries a request whose call throws or returns a non-successful status, for at most three
 * attempts. intercept makes the first attempt and proceedWithRetry recurses for each later one,
 * closing the previous body and sleeping first, so the waits are 2000 ms then 4000 ms. The third
 * response is returned whatever its status.
 */
package com.ixsafen.blazesdk

import java.io.IOException
import kotlin.math.max
import kotlin.math.pow
import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor : Interceptor {
    private val maxRetries: Int = 3
    private val retryDelayMillis: Long = 2000

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val tryCount = 1
        var response: Response? = null
        return try {
            response = chain.proceed(chain.request())
            if (tryCount < maxRetries && !response.isSuccessful) {
                proceedWithRetry(chain, response, tryCount)
            } else {
                response
            }
        } catch (e: Exception) {
            // A non-null response means the exception came from a retry already made, so it is
            // rethrown rather than retried again.
            if (tryCount >= maxRetries || response != null) {
                throw e
            }
            proceedWithRetry(chain, response, tryCount)
        }
    }

    private fun proceedWithRetry(
        chain: Interceptor.Chain,
        response: Response?,
        tryCount: Int
    ): Response {
        // An unclosed OkHttp body keeps its connection held.
        response?.body?.close()
        // Exponential backoff: the delay doubles with every further retry
        val waitTime = (2.0.pow(max(0, tryCount - 1)) * retryDelayMillis).toLong()
        Thread.sleep(waitTime)
        val nextTryCount = tryCount + 1
        var nextResponse: Response? = null
        return try {
            nextResponse = chain.proceed(chain.request())
            // At nextTryCount 3 this is false, which ends the recursion.
            if (nextTryCount < maxRetries && !nextResponse.isSuccessful) {
                proceedWithRetry(chain, nextResponse, nextTryCount)
            } else {
                nextResponse
            }
        } catch (e: Exception) {
            if (nextTryCount >= maxRetries || nextResponse != null) {
                throw e
            }
            proceedWithRetry(chain, nextResponse, nextTryCount)
        }
    }
}
