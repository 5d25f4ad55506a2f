/*
 * fetchUserDetails builds NotLoggedIn and Network; Server carries a numeric code and message.
 */
package com.dranotix.authenticationsdk

/**
 * Why a call of the SDK failed: no session for any backend, or the server's answer.
 */
sealed class Error {
    object NotLoggedIn : Error()
    data class Server(val code: Int, val message: String?) : Error()
    data class Network(val message: String?) : Error()
}
