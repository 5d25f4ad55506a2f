/*
 * Small helpers: an NFC check usable as a function or as a Context property, and a map filter that
 * drops null values.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.nfc.NfcAdapter

/** Whether the device has an NFC adapter, so the tickets service may send NFC entry passes. */
fun isNfcSupported(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context) != null

val Context.isNfcSupported: Boolean
    /**
     * JvmName keeps this getter from clashing on the JVM with the top-level function of the same
     * signature.
     */
    @JvmName("isNfcSupportedProperty") get() = isNfcSupported(this)

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
