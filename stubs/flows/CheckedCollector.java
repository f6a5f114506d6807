package flows;

import contexts.ContextMap;

/**
 * Stand-in: the checking flow collector named by an unreached branch of
 * app.settings2.TimezoneLambda. Declarations only.
 */
public abstract class CheckedCollector {
    public ContextMap collectContext;
}
