// Bare declaration of a library preference syncer that the unreached default branch of the merged
// app/serialization/PreferenceFlowCollector.kt names; no job reaches that branch.
package datastore;

import kotlinx.coroutines.flow.StateFlow;

public class PreferenceSyncer {
    public StateFlow<Object> state;

    public static void reloadData(PreferenceSyncer syncer, boolean force) {
    }
}
