// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayInitError: why initialising failed.
package com.unity3d.mediation;

public final class LevelPlayInitError {
    private final String errorMessage;

    public LevelPlayInitError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }
}
