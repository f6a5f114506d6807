package contexts;

/**
 * Stand-in: the coroutine context as the merged lambda app.settings2.TimezoneLambda (its flow
 * invariant branch, which no app code builds) names it. Declarations only.
 */
public interface ContextMap {
    Object get(Object key);

    interface Element {
        Object getKey();
    }
}
