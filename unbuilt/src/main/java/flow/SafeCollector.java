package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SafeCollector extends td.t_2 {


    @Override
    public final boolean x(Throwable th) {
        // Flow cancellations return true here without going through t.
        if (th instanceof FlowCancellationException) {
            return true;
        }
        return t(th);
    }

    public SafeCollector(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
