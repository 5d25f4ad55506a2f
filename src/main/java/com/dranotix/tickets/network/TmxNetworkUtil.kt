/*
 * Builds the Volley request queue with a disk cache and a network layer on HttpURLConnection, and
 * reports whether the device is online. Building the queue also stores the application context the
 * connectivity check needs, so the check relies on TmxNetworkRequestQueue having been created.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.net.ConnectivityManager
import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.ServerError
import com.android.volley.toolbox.DiskBasedCache
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object TmxNetworkUtil {
    private var appContext: Context? = null

    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        appContext = context.applicationContext
        val cache = DiskBasedCache(File(context.applicationContext.cacheDir, "tickets_volley"))
        return RequestQueue(cache, UrlConnectionNetwork()).apply { start() }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isDeviceConnected(): Boolean {
        // Before any queue exists there is no context, and the check reports connected.
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Sends Volley's requests over HttpURLConnection; answers of 400 and above are Volley errors. */
    private class UrlConnectionNetwork : Network {
        override fun performRequest(request: Request<*>): NetworkResponse {
            val start = System.currentTimeMillis()
            // Failing to open the connection becomes NoConnectionError, which Volley delivers to
            // the error listener.
            val connection = try {
                URL(request.url).openConnection() as HttpURLConnection
            } catch (e: IOException) {
                throw NoConnectionError(e)
            }
            try {
                // Methods missing from the map are sent as GET.
                connection.requestMethod = METHODS[request.method] ?: "GET"
                connection.connectTimeout = request.timeoutMs
                connection.readTimeout = request.timeoutMs
                request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                // Only requests with a body switch to output mode and get their Content-Type from
                // bodyContentType.
                request.body?.let { body ->
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", request.bodyContentType)
                    connection.outputStream.use { it.write(body) }
                }
                val status = connection.responseCode
                // From status 400 up the error stream is read; a missing stream gives an empty
                // body, so a 404 with no body reports zero bytes.
                val data = (if (status >= 400) connection.errorStream else connection.inputStream)
                    ?.use { it.readBytes() } ?: ByteArray(0)
                // HttpURLConnection lists the status line under a null key; it is dropped so only
                // named headers are kept.
                val headers = connection.headerFields.filterKeys { it != null }
                    .flatMap { (name, values) -> values.map { Header(name, it) } }
                val response = NetworkResponse(status, data, false, System.currentTimeMillis() - start, headers)
                when {
                    // 401 and 403 become AuthFailureError and other codes from 400 up ServerError,
                    // each carrying the response so TmxNetworkResponseErrorListener reports its
                    // status and body; neither is an IOException, so the catch below does not
                    // rewrap them.
                    status == 401 || status == 403 -> throw AuthFailureError(response)
                    status >= 400 -> throw ServerError(response)
                }
                return response
            } catch (e: IOException) {
                throw NoConnectionError(e)
            } finally {
                // Runs on success and on every error path.
                connection.disconnect()
            }
        }

        private companion object {
            val METHODS = mapOf(
                Request.Method.GET to "GET", Request.Method.POST to "POST", Request.Method.PUT to "PUT",
                Request.Method.DELETE to "DELETE", Request.Method.PATCH to "PATCH"
            )
        }
    }
}
