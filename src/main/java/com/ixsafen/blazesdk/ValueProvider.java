/*
 * Exposes one String through getValue, with the source left to implementations.
 */
package com.ixsafen.blazesdk;

public interface ValueProvider {
    public String getValue();
}
