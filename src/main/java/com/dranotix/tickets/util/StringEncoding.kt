package com.dranotix.tickets.util

import android.util.Base64

/** The string's UTF-8 bytes in Base64, on one line. */
fun String.toBase64Encoded(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
