package collections

import android.content.Context
import androidx.preference.Preference
import androidx.preference.x_2
import app.preferences.factory.PreferenceFactory

abstract class BasePreferenceFragment : x_2(), PreferenceBinder {
    // - - - OPEN MEMBER FUNCTIONS - - -
    /**
     * Registers all plugins that will be used to construct preferences. Called whenever the
     * fragment is attached, after the built-in plugins have been registered. */
    open fun registerPlugins() {}

    /**
     * This is called after all preferences have been built. */
    open fun onPreferencesBuilt() {}

    // - - - OVERRIDDEN METHODS - - -
    final override fun K(context: Context) {
        super.K(context)

        // Built-ins are registered on every attach, before registerPlugins runs.
        Registry["preference"] =
            PreferenceFactory(3)

        Registry["switch"] =
            PreferenceFactory(4)

        Registry["list"] =
            PreferenceFactory(2)

        Registry["editText"] =
            PreferenceFactory(1)

        Registry["checkBox"] =
            PreferenceFactory(0)

        registerPlugins()
    }

    /**
     * Order: build into the builder, install the screen, wire dependencies, then call
     * onPreferencesBuilt.
     */
    final override fun m0() {
        val screenBuilder = ScreenBuilder(
            outer = this,
            host = this
        )

        buildPreferences(screenBuilder)
        n0(screenBuilder.screen)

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
        b0.g.findPreference<Preference>(key)
            ?: throw IllegalArgumentException(
                "Preference with key '$key' not found although it is required."
            )
}
