/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.belvolio.membershipportal.data.extensions

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5Hex(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    val bytesOfMessage: ByteArray = this.toByteArray()
    val thedigest: ByteArray = messageDigest.digest(bytesOfMessage)
    // toString drops leading zeros, so padStart restores the full 32 characters.
    return BigInteger(1, thedigest).toString(16).padStart(32, '0')
}
