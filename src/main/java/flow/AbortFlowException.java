/*
 * Cancellation exception that carries a value and skips recording a stack trace. It gives callers
 * a cheap signal to stop a flow early.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    /**
     * Transient, so the carried value is left out if the exception is serialized.
     */
    public final transient Object value;

    public AbortFlowException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;

    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace means no frames are captured on each construction, which keeps the
        // exception cheap to create.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
