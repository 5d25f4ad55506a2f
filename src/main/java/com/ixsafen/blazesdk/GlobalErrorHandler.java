/*
 * Coroutine exception handler whose handleException forwards the exception, paired with null, to
 * BlazeSDK's global throwable catcher. The context argument is not used, and the element is keyed
 * by the key passed to the constructor.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public GlobalErrorHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
