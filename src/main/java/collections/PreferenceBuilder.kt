/*
 * Shared base for the screen and category builders. addPluginPreference finds a provider by type
 * name in Registry, creates the preference, applies the summary and binder, and turns persistence
 * off. It then hands the result to the subclass's addPreference, which decides where it goes.
 */
package collections

import android.content.Context
import androidx.preference.Preference

abstract class PreferenceBuilder(
    val context: Context,
    val host: BasePreferenceFragment
) {
    // - - - ABSTRACT MEMBER FUNCTIONS - - -
    abstract fun addPreference(
        preference: Preference,
        dependencyKey: String?,
        refreshAction: (Preference.() -> Unit)?
    )

    // - - - PUBLIC METHODS - - -
    fun <P : Preference> addPluginPreference(
        type: String,
        key: String,
        title: Int,
        summary: Int?,
        categoryKey: String?,
        binder: (P, PreferenceBinder) -> Unit,
        inflaterHook: (Preference.() -> Unit)?
    ) {
        // An absent entry and an entry that isn't a PreferenceProvider both throw here, e.g.
        // "switch" before onAttach registered it.
        val plugin = Registry.entries[type] as? PreferenceProvider<*>
            ?: throw IllegalArgumentException(
                "Plugin for preference with id `$type` not found"
            )

        val preference = plugin.createPreference(
            context = context,
            key = key,
            titleRes = title
        )

        // A null summary leaves whatever summary the provider set.
        summary?.let(preference::setSummary)
        // P is erased at runtime, so a wrong subtype fails inside binder rather than at this cast.
        @Suppress("UNCHECKED_CAST")
        binder(preference as P, host)

        // Runs after binder, so persistence stays off even if binder turned it on.
        preference.isPersistent = false

        // categoryKey is used as the dependency key, so it takes effect only when the fragment
        // applies deferred dependencies.
        addPreference(
            preference = preference,
            dependencyKey = categoryKey,
            refreshAction = inflaterHook
        )
    }
}
