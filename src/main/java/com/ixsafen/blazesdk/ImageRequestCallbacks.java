/*
 * Adapts Coil's ImageRequest.Listener to four Kotlin function values, so callers can react to an
 * image request's start, cancel, error and success without subclassing. Each listener method
 * forwards straight to its stored function, with no null check on it.
 */
package com.ixsafen.blazesdk;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageRequestCallbacks implements ImageRequest.Listener {
    public final Function1 onStartAction;
    public final Function1 onCancelAction;
    public final Function1 onErrorAction;
    public final Function2 onSuccessAction;

    public ImageRequestCallbacks(Function1 onStartAction, Function1 onCancelAction, Function1 onErrorAction,
            Function2 onSuccessAction) {
        this.onStartAction = onStartAction;
        this.onCancelAction = onCancelAction;
        this.onErrorAction = onErrorAction;
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public final void onStart(ImageRequest request) {
        onStartAction.invoke(request);
    }

    @Override
    public final void onCancel(ImageRequest request) {
        onCancelAction.invoke(request);
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        // Only the error result is forwarded; the request itself is dropped.
        onErrorAction.invoke(result);
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        // Success is the only callback that receives both the request and its result.
        onSuccessAction.invoke(request, result);
    }
}
