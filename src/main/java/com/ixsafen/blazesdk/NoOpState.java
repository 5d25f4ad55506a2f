/*
 * Stateless SealedBase variant with one shared INSTANCE; it passes null to its parent.
 */
package com.ixsafen.blazesdk;

public final class NoOpState extends SealedBase {
    public static final NoOpState INSTANCE = new NoOpState();

    public NoOpState() {
        super(null);
    }
}
