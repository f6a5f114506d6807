/*
 * Shared flow collector that ignores every value and finishes each emit at once, without
 * suspending.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NopCollector implements FlowCollector {
    public static final NopCollector INSTANCE = new NopCollector();

    @Override
    public final Object emit(Object obj, Continuation completion) {
        return Unit.INSTANCE;
    }
}
