// Bare declaration of a library view model that an unreached branch (case 0) of the merged
// app/serialization/PreferenceFlowCollector.kt names; no job reaches that branch.
package app.serialization;

public class PreferenceViewModel {
    public PreferenceState state;

    public void applyState(Object appearance, PreferenceScope scope) {
    }
}
