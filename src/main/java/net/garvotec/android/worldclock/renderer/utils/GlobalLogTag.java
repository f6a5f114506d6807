/*
 * Holds a single public constant string, TAG, for use as a log tag.
 */
package net.garvotec.android.worldclock.renderer.utils;

public class GlobalLogTag {
    public final static String TAG = "n.h.a.w.r.ClockRenderer";
}
