/*
 * Preference activity base that reports to its caller whether any setting was refreshed. refresh
 * marks the activity as changed and recreates it. The flag is saved in the instance state and read
 * back in onCreate, which sets RESULT_OK when it is true and RESULT_CANCELED otherwise.
 */
package net.garvotec.android.commons.themes.activity

import android.os.Bundle
import app.settings3.BasePreferenceFragment

/**
 * Preference activity with Theme support.
 */
abstract class ThemeSupportingPreferenceActivity : EdgeToEdgeSupportingThemeActivity(),
    BasePreferenceFragment.Refreshable {

    /**
     * This flag survives recreation only through the saved state bundle.
     */
    private var somethingChanged = false

    final override fun refresh() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        somethingChanged = true
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null == savedInstanceState) {
            // A fresh start has had no refresh yet, so the result begins as canceled.
            setResult(RESULT_CANCELED)
        } else {
            somethingChanged = savedInstanceState.getBoolean(SAVED_STATE_SOMETHING_CHANGED)
            if (somethingChanged) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written here so that onCreate can restore it after recreate.
        outState.putBoolean(SAVED_STATE_SOMETHING_CHANGED, somethingChanged)
    }

    companion object {
        private const val SAVED_STATE_SOMETHING_CHANGED = "SAVED_STATE_SOMETHING_CHANGED"
    }

}
