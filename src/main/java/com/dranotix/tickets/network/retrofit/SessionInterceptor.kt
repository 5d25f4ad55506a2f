/*
 * Copies one fixed Data snapshot into the headers of every request; a changed session needs a new
 * interceptor.
 */
package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the member's tokens, id and e-mails to the tickets services' requests. */
class SessionInterceptor(private val data: Data) : Interceptor {
    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )

    /**
     * An empty host token skips all three host headers, including the e-mail and bearer ones, and
     * an empty archtics token skips both archtics headers; each header replaces any earlier value
     * of that name.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (data.hostToken.isNotEmpty()) {
            builder.header("Access-Token-Host", data.hostToken).header("x-tmx-email-host", data.hostEmail)
                .header("Authorization", "Bearer ${data.hostToken}")
        }
        if (data.archticsToken.isNotEmpty()) {
            builder.header("Access-Token-Archtics", data.archticsToken).header("x-tmx-email-archtics", data.archticsEmail)
        }
        if (data.memberId.isNotEmpty()) builder.header("Member-Id", data.memberId)
        return chain.proceed(builder.build())
    }
}
