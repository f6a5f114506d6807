package com.google.firebase.crashlytics.internal.common

/**
 * Holds the title of the rating prompt ([c]) shown by rate.TwoStageRate.
 */
class m_2 {
    companion object {
        @JvmField
        var c: String? = null
    }
}
