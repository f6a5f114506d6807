// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayConfiguration: what a successful initialisation hands back (nothing here).
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
    LevelPlayConfiguration() {}
}
