/*
 * Turns counts of seconds into m:ss text.
 */
package com.belvolio.tracking.extensions

/**
 * Formats a number of seconds as minutes and zero-padded seconds, so 725 gives "12:05".
 */
object TimeFormatter {
    fun format(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

    /**
     * The fraction is dropped toward zero, so 59.9 gives "0:59".
     */
    fun format(seconds: Double): String = format(seconds.toInt())
}

fun Int.formatPossession(): String = TimeFormatter.format(this)
