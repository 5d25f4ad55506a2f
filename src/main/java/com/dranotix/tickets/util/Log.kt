/*
 * Thin static forwarders to android.util.Log, so Java and Kotlin call the same Log.d and Log.e.
 */
package com.dranotix.tickets.util

object Log {
    @JvmStatic
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        android.util.Log.e(tag, message, throwable)
    }
}
