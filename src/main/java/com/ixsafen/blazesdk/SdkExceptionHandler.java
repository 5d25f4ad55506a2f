/*
 * A coroutine exception handler that forwards each exception it receives to the BlazeSDK global
 * throwable catcher, with null as the second argument.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BlazeSDK sdk;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        sdk.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }

    public SdkExceptionHandler(CoroutineExceptionHandler.Key key, BlazeSDK sdk) {
        // The key given here is the one a coroutine context uses to look up this element.
        super(key);
        this.sdk = sdk;
    }
}
