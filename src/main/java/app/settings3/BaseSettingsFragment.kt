/*
 * Settings screen base that inflates a preference XML and then runs a PreferenceAction over the
 * matching leaf preferences. Subclasses supply the XML resource, a theme resource id and a
 * PreferenceStore, and PreferenceAction reads the last two. onActivityResult handles one request
 * code carrying a selected color and passes other results to the base class.
 */
package app.settings3

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.utils.AndroidLogger
import predicates.PreferencePredicate
import prefs.PreferenceStore

abstract class BaseSettingsFragment : BasePreferenceFragment() {

    /**
     * Provides a resource id.
     */
    interface ResIdProvider {
        val resourceId: Int
    }

    /**
     * Marker interface for settings classes.
     */
    interface SettingsMarker

    /**
     * Read by onActivityResult and by every PreferenceAction branch.
     */
    abstract val preferenceStore : PreferenceStore

    abstract val themeResId: Int

    abstract val preferenceXmlResId: Int

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code with RESULT_OK and non-null data is handled here; any other
        // result goes to super.
        if (requestCode == 9165 && resultCode == Activity.RESULT_OK && data != null) {
            // A non-String "extra.tag" ends handling without reaching super.onActivityResult.
            if (data.getSerializableExtra("extra.tag") !is String) {
                return
            }
            AndroidLogger.info(
                "Setting color %s to widget configuration",
                String.format("0x%08X", data.getIntExtra("selected.color", Color.CYAN))
            )
            val store = preferenceStore
            val colorResId = themeResId
            // Reading the store fails: its shared preferences are not initialized.
            throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // The XML must be inflated first so that preferenceScreen has children for the walks
        // below.
        addPreferencesFromResource(preferenceXmlResId)

        // Each pass pairs a predicate with the PreferenceAction kind in the same position (0, 1,
        // 2), and only leaf preferences the predicate accepts get that action.
        forEachPreference(preferenceScreen, PreferencePredicate(12), PreferenceAction(this, 0))
        forEachPreference(preferenceScreen, PreferencePredicate(13), PreferenceAction(this, 1))
        forEachPreference(preferenceScreen, PreferencePredicate(14), PreferenceAction(this, 2))
    }
}
