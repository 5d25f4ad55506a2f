/*
 * Creates one shared error instance when the class loads, for a data source type the SDK cannot
 * handle.
 */
package com.ixsafen.blazesdk;

public final class UnsupportedDataSourceError extends SdkError {
    public static final UnsupportedDataSourceError instance;

    static {
        instance = new UnsupportedDataSourceError();
    }

    public UnsupportedDataSourceError() {
        super(null, "Unsupported data source type", null, 5, null);
    }
}
