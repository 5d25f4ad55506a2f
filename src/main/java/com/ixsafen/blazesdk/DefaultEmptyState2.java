/*
 * Shared instance of a SealedBase subtype; construction passes null to the base.
 */
package com.ixsafen.blazesdk;

public final class DefaultEmptyState2 extends SealedBase {

    public static final DefaultEmptyState2 DEFAULT = new DefaultEmptyState2();

    public DefaultEmptyState2() {
        super(null);
    }
}
