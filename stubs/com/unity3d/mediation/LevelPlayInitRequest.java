// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayInitRequest: the app key to initialise with.
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
    private LevelPlayInitRequest() {}

    public static final class Builder {
        public Builder(String appKey) {}

        public LevelPlayInitRequest build() { return new LevelPlayInitRequest(); }
    }
}
