package com.belvolio.membershipportal.data.contentful.entries;

/**
 * Stateless helper; every member is static, so it is never meant to be instantiated.
 */
public final class IntHashCombiner {
    // Adds an int's hash to a running hash and scales it by the multiplier
    public static int combineIntHash(int value, int hash, int multiplier) {
        // Integer.hashCode(value) is value itself, so this is (value + hash) * multiplier,
        // wrapping on overflow.
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
