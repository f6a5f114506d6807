package app.data.flow;

import androidx.lifecycle.l_2;

import app.function.Function2;

import streams.DataStream;

import sources.FlowSource;

import coroutines.AppContinuation;

/**
 * Delegate [FlowSource] implementation.
 *
 */
public final class FlowDelegate
        implements FlowSource {
    public final FlowSource delegate;

    /**
     * Create a new base [FlowSource] implementation and delegate to the given [FlowSource].
     *
     * @param delegate the delegate to which all calls are forwarded.
     */
    public FlowDelegate(FlowSource delegate) {
        super();
        // Stored without a null check; a null delegate fails on the first forwarded call.
        this.delegate = delegate;
    }

    /**
     * Wraps the block and forwards it to the delegate.
     */
    @Override
    public final Object collect(Function2 block, AppContinuation continuation) {
        // A fresh wrapper is made for each call, while getData passes straight through unwrapped.
        l_2 wrappedBlock = new l_2(block, null);
        // Whatever the delegate returns is handed back unchanged.
        return this.delegate.collect(wrappedBlock, continuation);
    }

    /**
     * Get the associated [DataStream].
     *
     * @return the [DataStream] of the delegate.
     */
    @Override
    public final DataStream getData() {
        return this.delegate.getData();
    }
}
