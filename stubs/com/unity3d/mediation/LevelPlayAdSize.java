// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayAdSize: a banner size in dp.
package com.unity3d.mediation;

import android.content.Context;

public final class LevelPlayAdSize {
    public static final LevelPlayAdSize MEDIUM_RECTANGLE = new LevelPlayAdSize(300, 250);

    private final int width;
    private final int height;

    private LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as the screen, 50 dp high. */
    public static LevelPlayAdSize createAdaptiveAdSize(Context context) {
        return new LevelPlayAdSize(context.getResources().getConfiguration().screenWidthDp, 50);
    }

    @Override
    public String toString() { return width + "x" + height; }
}
