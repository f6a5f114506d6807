// Bare declaration of the "sync done" state that the unreached default branch of the merged
// app/serialization/PreferenceFlowCollector.kt names; no job reaches that branch.
package datastore;

public final class PreferenceSyncDone {
    private PreferenceSyncDone() {
    }
}
