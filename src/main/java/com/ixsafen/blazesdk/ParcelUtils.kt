/*
 * Writes the flag and then the value as two ints, so a reader must read them back in that order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel

/**
 * Writes a nullable value as a presence flag followed by the value.
 */
internal object ParcelUtils {
    fun writeFlaggedInt(out: Parcel, flag: Int, value: Int) {
        out.writeInt(flag)
        out.writeInt(value)
    }
}
