/*
 * Flow that feeds the source flow's items through a WidgetIdFilteringCollector built from the
 * downstream collector and the view model.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {

    public final Flow source;
    public final StoryWidgetViewModel transform;

    public TransformingFlow(Flow source, StoryWidgetViewModel transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new WidgetIdFilteringCollector(collector, this.transform), continuation);
        // Passing the suspended marker back unchanged lets the coroutine resume later; any other
        // completion is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
