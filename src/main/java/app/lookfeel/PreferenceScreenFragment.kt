package app.lookfeel

import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.config.RootScreen
import app.navigation.Screen
import app.preferences.factory.PreferenceFactory
import collections.BasePreferenceFragment
import collections.Registry
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity

abstract class PreferenceScreenFragment: BasePreferenceFragment(), ConfigureActivity.ResultCallback {

    companion object {

        // Walks the group recursively, nested groups included
        fun setColorPreferencesEnabled(prefScreen: PreferenceGroup, enabled: Boolean) {
            (0 until prefScreen.preferenceCount).forEach {
                val pref = prefScreen.getPreference(it)
                when {
                    // The marker is visible when colors are disabled and hidden when they are
                    // enabled.
                    pref is ColorPreference -> pref.setMarkerVisible(!enabled)
                    pref is PreferenceGroup -> setColorPreferencesEnabled(pref, enabled)
                }
            }
        }

    }

    final override fun bindValue(preference: Preference, newValue: Any?) {
        // forceUpdate is posted rather than called, so it runs after the change callback has
        // returned.
        requireView().post(::forceUpdate)
    }

    final override fun notifyColorChanged(color: Int, valuePrefId: String) {
        // Only a missing key throws. A listener that rejects the color returns false, which is
        // non-null and passes the elvis.
        findPreference<ColorPreference>(valuePrefId)
            ?.callChangeListener(color)
            ?: throw IllegalArgumentException("No ColorPreference found with key: $valuePrefId")
    }

    final override fun registerPlugins() {
        // These are plain map assignments, so a second call replaces the two factories instead of
        // adding to them.
        Registry.entries["colorPreference"] = PreferenceFactory(5)
        Registry.entries["seekBarPreference"] = PreferenceFactory(6)
    }

    /**
     * This cast is unchecked and throws ClassCastException if the activity is not a
     * ConfigureActivity.
     */
    val settings get() = (requireActivity() as ConfigureActivity).configHelper

    /**
     * Brings the screen in line with the settings after a change: the settings this screen
     * hides or shows depend on others.
     */
    open fun syncVisibility() {}

    override fun onPreferencesBuilt() {
        syncVisibility()
    }

    /**
     * Shows a changed setting: the activity's widget preview is drawn again. Posted from
     * bindValue, so the fragment may have left its activity in between.
     */
    fun forceUpdate() {
        val activity = activity as? ConfigureActivity ?: return
        activity.updatePreview(settings)
        syncVisibility()
    }

    fun showFragment(target: Screen) {
        // The safe cast turns a wrong activity type into an IllegalStateException with a message.
        val activity = requireActivity() as? ConfigureActivity
        if (activity == null) {
            throw IllegalStateException("Activity must be an instance of ConfigureActivity")
        }
        val widgetId = activity.widgetId
        if (target == RootScreen) {
            activity.supportFragmentManager
                .popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_frame,
            target.newInstanceFor(
                widgetId,
                activity.getWidgetClass(),
                activity.getRendererType()
            )
        )
        // The root screen is never put on the back stack
        if (target != RootScreen) {
            // Other screens are pushed under their class name, so back returns to the screen
            // before.
            transaction.addToBackStack(target.javaClass.name)
        }
        transaction.commit()
    }

}
