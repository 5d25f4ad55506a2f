/*
 * Routes exceptions raised in coroutines that carry this element to the SDK's global throwable
 * catcher.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key passed in becomes this element's context key. It must be
     * CoroutineExceptionHandler.Key for coroutines to find this element as their exception
     * handler.
     */
    public GlobalExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable e) {
        // The coroutine context is ignored. Only the throwable is forwarded, with null as the
        // second argument.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(e, null);
    }
}
