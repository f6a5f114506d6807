package com.google.firebase.crashlytics.internal.common

import net.garvotec.android.worldclock.constants.PresetTheme

/**
 * Holds the title of the rating prompt ([c]) shown by rate.TwoStageRate, and looks up a digital
 * preset theme by its code ([m]).
 */
class m_2 {
    companion object {
        @JvmField
        var c: String? = null

        /** The preset theme with this code, or null. */
        @JvmStatic
        fun m(code: String): PresetTheme? = PresetTheme.findByCode(code)
    }
}
