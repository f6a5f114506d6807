package net.garvotec.android.worldclock.activities.callbacks;

import net.garvotec.android.worldclock.constants.PresetTheme;

/**
 * Callback invoked when a preset theme has been selected.
 */
public interface ThemeSelectedCallback {
    /**
     * Receives the chosen preset as an enum constant, not as its theme code string.
     */
    void themeSelected(PresetTheme preset);
}
