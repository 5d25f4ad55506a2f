/*
 * Builds a DefaultsBase whose single constructor argument is null.
 */
package com.ixsafen.blazesdk;

public final class DefaultEmptyState extends DefaultsBase {
    public DefaultEmptyState() {
        super(null);
    }
}
