/*
 * Coroutine context that wraps another context and carries a Throwable. Every context operation
 * forwards to the wrapped context, so lookups behave exactly as the delegate's do. The throwable
 * can only be read from the cause field.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final CoroutineContext delegate;
    public final Throwable cause;
    public ExceptionContext(CoroutineContext context, Throwable exception) {
        this.delegate = context;
        this.cause = exception;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    @Override
    public final Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Returns the delegate's combined context, so the result no longer wraps this object or
        // its cause.
        return this.delegate.plus(context);
    }

}
