/*
 * A DefaultsBase subclass that passes null to its parent constructor.
 */
package com.ixsafen.blazesdk;

public final class DefaultState extends DefaultsBase {
    public DefaultState() {
        super(null);
    }
}
