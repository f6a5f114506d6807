// Bare declaration of the state type that an unreached branch (case 0) of the merged
// app/serialization/PreferenceFlowCollector.kt names; no job reaches that branch.
package app.serialization;

public class PreferenceState {
    public AppearanceState appearanceState;

    public static class AppearanceState {
        public Object appearance;
    }
}
