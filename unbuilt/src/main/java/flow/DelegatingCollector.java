package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import qd.y_2;

public final class DelegatingCollector
        implements FlowCollector {

    public final y_2 collector;

    @Override
    public final Object emit(Object obj, Continuation completion) {
        // Arguments go in this order: completion first, then the value.
        Object collectValue = this.collector.d(completion, obj);
        // The suspend marker passes through; any other result becomes Unit.
        return collectValue == CoroutineSingletons.COROUTINE_SUSPENDED ? collectValue : Unit.INSTANCE;
    }

    public DelegatingCollector(qd.v_2 valueCollector) {
        this.collector = valueCollector;
    }
}
