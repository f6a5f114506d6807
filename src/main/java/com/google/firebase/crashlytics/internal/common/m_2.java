package com.google.firebase.crashlytics.internal.common;

import net.garvotec.android.worldclock.constants.PresetTheme;

/**
 * Merged helper class; this member looks up a digital preset theme.
 */
public class m_2 {

    /** The preset theme with this code, or null. */
    public static PresetTheme m(String code) {
        return PresetTheme.findByCode(code);
    }
}
