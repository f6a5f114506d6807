// Bare declaration of the scope type that an unreached branch (case 0) of the merged
// app/serialization/PreferenceFlowCollector.kt names; no job reaches that branch.
package app.serialization;

public enum PreferenceScope {
    GENERAL
}
