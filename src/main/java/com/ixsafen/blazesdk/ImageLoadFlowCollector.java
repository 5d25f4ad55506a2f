/*
 * A flow collector, used through one shared instance, that casts each emitted item to Cacheable
 * and hands it to MediaCacheManager as a one-element list.
 */
package com.ixsafen.blazesdk;

import coil.ImageLoader;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImageLoadFlowCollector implements FlowCollector {
    public static final ImageLoadFlowCollector instance = new ImageLoadFlowCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // An item that is not a Cacheable fails here with ClassCastException.
        Cacheable cacheable = (Cacheable) obj;
        ImageLoader imageLoader = MediaCacheManager.imageLoader;
        MediaCacheManager.cacheMedia(CollectionsKt.listOf(cacheable));
        return Unit.INSTANCE;
    }
}
