/*
 * Error meaning the wait for SDK initialization timed out; it offers one shared INSTANCE with no
 * cause.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class SdkInitTimeoutException extends BlazeException {
    public static final SdkInitTimeoutException INSTANCE = new SdkInitTimeoutException();

    public SdkInitTimeoutException() {
        super("Timeout waiting for sdk initialization", null);
    }
}
