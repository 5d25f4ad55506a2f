package com.dranotix.presence.totp

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time password (RFC 6238: HMAC-SHA1, 30-second steps, 6 digits) over a shared key.
 */
internal class TOTP(private val key: ByteArray) {
    /**
     * The password for the time, given in seconds, or in milliseconds when [inMillis].
     */
    fun generate(time: Long, inMillis: Boolean): Long {
        val seconds = if (inMillis) time / 1000L else time
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(seconds / TIME_STEP_SECONDS).array())
        val offset = hash.last().toInt() and 0x0f
        val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return (binary % 1_000_000).toLong()
    }

    private companion object {
        const val TIME_STEP_SECONDS = 30
    }
}
