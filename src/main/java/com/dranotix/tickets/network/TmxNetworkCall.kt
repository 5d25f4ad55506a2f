/*
 * Wraps a Volley request in a suspending call: a response resumes the coroutine, an error resumes
 * it with TmxRequestException, and cancelling the coroutine cancels the request.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * statusCode is -1 when the error had no network response, as TmxNetworkResponseErrorListener
 * reports it.
 */
class TmxRequestException(val statusCode: Int, message: String?) : Exception(message)

/** Sends one request with the signed-in member's tokens and suspends until Volley answers. */
suspend fun TmxNetworkRequestQueue.call(context: Context, method: Int, url: String, body: String = ""): String =
    suspendCancellableCoroutine { continuation ->
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                // A null response resumes with an empty string, so callers never receive null.
                continuation.resume(response ?: "")
            }

            override fun onError(statusCode: Int, error: String?) {
                continuation.resumeWithException(TmxRequestException(statusCode, error))
            }
        }
        /**
         * Tokens are read once, when the call is made, not when Volley sends the request.
         */
        val tokenManager = TokenManager.getInstance(context)
        val hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        /**
         * With the default empty body, getBody returns null and no request body is written.
         */
        val request = object : TmxNetworkRequest(context, method, url, body,
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)) {
            // Adds the token headers to the Accept and Member-Id headers from TmxNetworkRequest;
            // an empty token adds no header.
            override fun getHeaders(): MutableMap<String, String> = super.getHeaders().apply {
                if (hostToken.isNotEmpty()) put("Access-Token-Host", hostToken)
                if (archticsToken.isNotEmpty()) put("Access-Token-Archtics", archticsToken)
            }
        }
        /**
         * Registered before queueing, so a cancel at any point cancels the Volley request and
         * neither listener resumes the continuation.
         */
        continuation.invokeOnCancellation { request.cancel() }
        addNewRequest(request)
    }
