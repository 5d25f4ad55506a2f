/*
 * Adds a string's hashCode to a previous hash, then multiplies, wrapping on overflow.
 */
package com.ixsafen.blazesdk;

public abstract class HashCombiner {
    public static int combineHash(String str, int prevHash, int multiplier) {
        return (str.hashCode() + prevHash) * multiplier;
    }
}
