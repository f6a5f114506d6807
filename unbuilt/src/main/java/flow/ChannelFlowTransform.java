package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowTransform
        extends AbstractChannelFlow {
    @Override
    public final ChannelFlowBase fuse(CoroutineContext context, int capacity, qd.c_2 onBufferOverflow) {
        // Fusing returns a new instance with the given settings and leaves this one unchanged.
        return new ChannelFlowTransform(capacity,context, onBufferOverflow, this.flow);
    }

    @Override
    public final Flow getFlow() {
        return this.flow;
    }

    @Override
    public final Object collectTo(FlowCollector collector, Continuation completion) {
        Object obj = this.flow.collect(collector, completion);
        // A suspended collect passes the marker up as is; any finished result is reported as Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }


    public ChannelFlowTransform(int capacity, CoroutineContext context, qd.c_2 onBufferOverflow, Flow flow) {
        super(capacity, context, onBufferOverflow, flow);
    }




}
