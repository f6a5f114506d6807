// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayInitListener: told how initialising ended.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitSuccess(LevelPlayConfiguration configuration);

    void onInitFailed(LevelPlayInitError error);
}
