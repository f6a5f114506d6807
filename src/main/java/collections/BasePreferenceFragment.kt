package collections

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.preferences.factory.PreferenceFactory

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), PreferenceBinder {
    // - - - OPEN MEMBER FUNCTIONS - - -
    /**
     * Registers all plugins that will be used to construct preferences. Called whenever the
     * fragment is attached, after the built-in plugins have been registered. */
    open fun registerPlugins() {}

    /**
     * This is called after all preferences have been built. */
    open fun onPreferencesBuilt() {}

    // - - - OVERRIDDEN METHODS - - -
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built-ins are registered on every attach, before registerPlugins runs.
        Registry.entries["preference"] =
            PreferenceFactory(3)

        Registry.entries["switch"] =
            PreferenceFactory(4)

        Registry.entries["list"] =
            PreferenceFactory(2)

        Registry.entries["editText"] =
            PreferenceFactory(1)

        Registry.entries["checkBox"] =
            PreferenceFactory(0)

        registerPlugins()
    }

    /**
     * Order: build into the builder, install the screen, wire dependencies, then call
     * onPreferencesBuilt.
     */
    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screenBuilder = ScreenBuilder(
            outer = this,
            host = this
        )

        buildPreferences(screenBuilder)
        preferenceScreen = screenBuilder.screen

        // Dependencies wait until the whole screen is built and set, so a key added later in the
        // build can still be resolved.
        screenBuilder.deferredDependencyHandler.dependencies.forEach { (preference, dependencyKey) ->
            preference.dependency = dependencyKey
        }

        // Cleared so the same pairs are not applied twice if this runs again.
        screenBuilder.deferredDependencyHandler.dependencies.clear()

        onPreferencesBuilt()
    }

    // - - - ABSTRACT MEMBER FUNCTIONS - - -
    abstract fun buildPreferences(builder: ScreenBuilder)

    // - - - PUBLIC METHODS - - -
    fun requirePreference(key: String): Preference =
        findPreference<Preference>(key)
            ?: throw IllegalArgumentException(
                "Preference with key '$key' not found although it is required."
            )
}
