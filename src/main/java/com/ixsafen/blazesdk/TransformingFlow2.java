/*
 * Cold Flow that, on each collect, collects its upstream through a FilteringCollector built from
 * the downstream collector and the MomentsWidgetViewModel.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow2 implements Flow {
    public final Flow upstream;
    public final MomentsWidgetViewModel transform;

    public TransformingFlow2(Flow flow, MomentsWidgetViewModel momentsWidgetViewModel) {
        this.upstream = flow;
        this.transform = momentsWidgetViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteringCollector(flowCollector, this.transform), continuation);
        // The suspension marker is passed through so the coroutine can resume later; any other
        // result means collection finished and is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
