package com.belvolio.membershipportal;

/**
 * Stateless helper; every member is static, so it is never meant to be instantiated.
 */
public final class HashCombiner {
    // Adds a string's hash to a running hash and scales it by the multiplier
    public static int combineStringHash(String value, int hash, int multiplier) {
        // Arithmetic wraps on int overflow; a null value throws NullPointerException.
        return (value.hashCode() + hash) * multiplier;
    }
}
