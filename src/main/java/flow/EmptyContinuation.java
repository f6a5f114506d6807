/*
 * Shared continuation with an empty context that ignores whatever it is resumed with.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Empty body: any value or exception delivered on resume is discarded.
     */
    @Override
    public final void resumeWith(Object result) {

    }
}
