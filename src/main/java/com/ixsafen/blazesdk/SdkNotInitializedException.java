/*
 * Error meaning SDK init was never called; it offers one shared INSTANCE with a null cause.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class SdkNotInitializedException extends BlazeException {
    public static final SdkNotInitializedException INSTANCE = new SdkNotInitializedException();

    public SdkNotInitializedException() {
        super("SDK init not called", null);
    }
}
