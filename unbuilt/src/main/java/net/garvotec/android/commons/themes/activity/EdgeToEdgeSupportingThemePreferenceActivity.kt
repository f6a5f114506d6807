/*
 * Applies the same change reporting flow to preference screens on the edge-to-edge base. refresh
 * sets a flag and recreates the activity, onSaveInstanceState stores the flag, and onCreate
 * restores it to choose RESULT_OK or RESULT_CANCELED. Here onCreate is final, so subclasses cannot
 * add to creation.
 */
package net.garvotec.android.commons.themes.activity

import android.os.Bundle
import app.settings3.BasePreferenceFragment

/**
 * Preference activity with Theme and Edge to edge support.
 */
abstract class EdgeToEdgeSupportingThemePreferenceActivity : EdgeToEdgeSupportingThemeActivity(),
    BasePreferenceFragment.Refreshable {

    private var somethingChanged = false

    final override fun refresh() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        somethingChanged = true
        recreate()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null == savedInstanceState) {
            setResult(RESULT_CANCELED)
        } else {
            // Only a true saved flag sets the field. Otherwise the field keeps its default of
            // false, which gives the same outcome as assigning it.
            if (savedInstanceState.getBoolean(SAVED_STATE_SOMETHING_CHANGED)) {
                somethingChanged = true
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is stored next to the framework state and read back in onCreate once recreation
        // completes.
        outState.putBoolean(SAVED_STATE_SOMETHING_CHANGED, somethingChanged)
    }

    companion object {
        private const val SAVED_STATE_SOMETHING_CHANGED = "SAVED_STATE_SOMETHING_CHANGED"
    }

}
