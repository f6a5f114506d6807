/*
 * Flow collector that forwards each emitted value into a send channel.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.channels.SendChannel;

public final class DelegatingCollector
        implements FlowCollector {

    public final SendChannel collector;

    @Override
    public final Object emit(Object obj, Continuation completion) {
        // Arguments go in this order: the value first, then completion.
        Object collectValue = this.collector.send(obj, completion);
        // When send suspends, for example because a full channel applies backpressure, the marker
        // is returned so the caller suspends too; otherwise the result is Unit.
        return collectValue == CoroutineSingletons.COROUTINE_SUSPENDED ? collectValue : Unit.INSTANCE;
    }

    public DelegatingCollector(SendChannel valueCollector) {
        this.collector = valueCollector;
    }
}
