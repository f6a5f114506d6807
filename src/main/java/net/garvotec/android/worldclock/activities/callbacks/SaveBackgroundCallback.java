package net.garvotec.android.worldclock.activities.callbacks;

/**
 * Implementations of this interface are clients wanting to store custom background used elsewhere.
 */
public interface SaveBackgroundCallback {
    /**
     * Receives the background value to be stored, passed as a string.
     */
    void saveBackground(String background);
}
