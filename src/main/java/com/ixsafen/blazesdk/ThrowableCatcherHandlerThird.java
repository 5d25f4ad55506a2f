/*
 * Exception-handler element for coroutine contexts that routes every unhandled throwable to
 * BlazeSDK's global catcher, using the Key given at construction.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.BlazeSDK;

/**
 * Forwards uncaught coroutine exceptions to the SDK's global throwable catcher.
 */
public final class ThrowableCatcherHandlerThird extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public ThrowableCatcherHandlerThird(kotlinx.coroutines.CoroutineExceptionHandler.Key key) {
        super(key);
    }
    @java.lang.Override()
    public void handleException(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.CoroutineContext context, @org.jetbrains.annotations.NotNull()
    java.lang.Throwable throwable) {
        // The context parameter is unused; the throwable is forwarded with null as the catcher's
        // second argument.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
    }
}
