/*
 * Scope coroutine that treats flow cancellations from its children differently from other child
 * failures.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SafeCollector extends kotlinx.coroutines.internal.ScopeCoroutine {


    @Override
    public final boolean childCancelled(Throwable th) {
        // Flow cancellations return true here without going through cancelImpl.
        if (th instanceof FlowCancellationException) {
            return true;
        }
        // Any other throwable goes to the standard cancellation path of the scope.
        return cancelImpl$kotlinx_coroutines_core(th);
    }

    public SafeCollector(Continuation continuation, CoroutineContext context) {
        // The superclass takes the context first, then the continuation, which is the reverse of
        // this constructor.
        super(context, continuation);
    }
}
