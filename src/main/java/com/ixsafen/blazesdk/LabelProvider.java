/*
 * Exposes one String through getValue; implementations decide where it comes from.
 */
package com.ixsafen.blazesdk;

public interface LabelProvider {
    public String getValue();
}
