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
        pluginId: String,
        key: String,
        titleRes: Int,
        summaryRes: Int?,
        dependencyKey: String?,
        configure: (P, PreferenceBinder) -> Unit,
        refreshAction: (Preference.() -> Unit)?
    ) {
        // Unknown ids and entries that are not a PreferenceProvider both fail fast with
        // IllegalArgumentException.
        val plugin = Registry.entries[pluginId] as? PreferenceProvider<*>
            ?: throw IllegalArgumentException(
                "Plugin for preference with id `$pluginId` not found"
            )

        val preference = plugin.createPreference(
            context = context,
            key = key,
            titleRes = titleRes
        )

        // A null summaryRes leaves whatever summary the provider set.
        summaryRes?.let(preference::setSummary)
        @Suppress("UNCHECKED_CAST")
        configure(preference as P, host)

        // Runs after configure, so persistence stays off even if configure turned it on.
        preference.isPersistent = false

        addPreference(
            preference = preference,
            dependencyKey = dependencyKey,
            refreshAction = refreshAction
        )
    }
}
