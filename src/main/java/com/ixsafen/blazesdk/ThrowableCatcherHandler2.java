/*
 * Coroutine context element keyed by the given Key that passes each unhandled coroutine throwable
 * to BlazeSDK's global catcher.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.BlazeSDK;

/**
 * Forwards uncaught coroutine exceptions to the SDK's global throwable catcher.
 */
public final class ThrowableCatcherHandler2 extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public ThrowableCatcherHandler2(kotlinx.coroutines.CoroutineExceptionHandler.Key key) {
        super(key);
    }
    @java.lang.Override()
    public void handleException(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.CoroutineContext context, @org.jetbrains.annotations.NotNull()
    java.lang.Throwable throwable) {
        // The coroutine context is ignored, and the second argument to the catcher is always null.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
    }
}
