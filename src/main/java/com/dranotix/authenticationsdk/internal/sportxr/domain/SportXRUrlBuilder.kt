/*
 * Builds the SportXR authorization request. The returned state and verifier must be kept for the
 * later token exchange.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.net.Uri
import android.util.Base64
import com.dranotix.authenticationsdk.SportXR
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The SportXR authorize URL with a fresh state and PKCE code verifier (S256 challenge).
 */
internal class SportXRUrlBuilder(private val serverUrl: String, private val sportXR: SportXR) {
    data class Data(val url: String, val state: String, val codeVerifier: String)

    fun build(): Data {
        val state = randomString()
        /**
         * 32 random bytes in unpadded URL-safe Base64 give 43 characters, for both the state and
         * the verifier.
         */
        val codeVerifier = randomString()
        /**
         * The challenge is the same encoding of the SHA-256 digest of the verifier's bytes, so it
         * is also 43 characters.
         */
        val challenge = encode(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()))
        val url = Uri.parse(serverUrl + "sportxr/authorize").buildUpon()
            .appendQueryParameter("client_id", sportXR.clientId)
            .appendQueryParameter("redirect_uri", redirectUri())
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .build().toString()
        return Data(url, state, codeVerifier)
    }

    /**
     * A missing redirect scheme gives an empty string, and the token exchange must send this same
     * value.
     */
    fun redirectUri(): String = sportXR.redirectScheme.orEmpty()

    private fun randomString() = encode(ByteArray(32).also { SecureRandom().nextBytes(it) })

    private fun encode(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
