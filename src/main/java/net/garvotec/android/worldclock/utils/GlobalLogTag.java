package net.garvotec.android.worldclock.utils;

/**
 * Global log tag for this application.
 *
 */
public final class GlobalLogTag {

    /**
     * Tag to be used in Log.? messages for this application.
     */
    public static final String TAG = "h.n.a.w.DigitalWorldClockWidget";

}
