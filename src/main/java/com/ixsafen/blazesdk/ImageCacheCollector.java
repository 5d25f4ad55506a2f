/*
 * Singleton flow collector that hands each emitted SyncItem to MediaCacheManager.cacheMedia as a
 * one-element list and returns without suspending. Any other value type fails the cast.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImageCacheCollector implements FlowCollector {
    public static final ImageCacheCollector INSTANCE = new ImageCacheCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SyncItem item = (SyncItem) value;
        MediaCacheManager.cacheMedia(CollectionsKt.listOf(item));
        return Unit.INSTANCE;
    }
}
