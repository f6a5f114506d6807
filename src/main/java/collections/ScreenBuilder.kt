/*
 * Builds the root PreferenceScreen and collects dependency pairs, to be applied later, and per-key
 * refresh actions. addCategory nests a CategoryBuilder that writes into these same collections.
 * refreshPreferences later reruns the stored actions on preferences it finds by key.
 */
package collections

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

class ScreenBuilder(
    outer: BasePreferenceFragment,
    host: BasePreferenceFragment,
) : PreferenceBuilder(outer.preferenceManager.context, host) {
    // - - - PROPERTIES - - -
    val refreshablePreferences: MutableMap<String?, Preference.() -> Unit> = mutableMapOf()
    /**
     * The fragment sets these dependencies only after assigning preferenceScreen, then clears
     * them, so a pair can name a key added later.
     */
    val deferredDependencyHandler = DeferredDependencyHandler()
    val screen: PreferenceScreen = outer.preferenceManager.createPreferenceScreen(context)

    // - - - OVERRIDDEN METHODS - - -
    override fun addPreference(
        preference: Preference,
        dependencyKey: String?,
        refreshAction: (Preference.() -> Unit)?
    ) {
        screen.addPreference(preference)

        if (dependencyKey != null) {
            deferredDependencyHandler.dependencies.add(preference to dependencyKey)
        }

        if(refreshAction != null) {
            refreshablePreferences[preference.key] = refreshAction
        }
    }

    // - - - PUBLIC METHODS - - -
    fun refreshPreferences(vararg keys: String) {
        // A key with no stored action, or whose preference isn't found, is skipped silently.
        keys.forEach { key ->
            if (refreshablePreferences[key] != null) {
                screen.findPreference<Preference>(key)?.let { preference ->
                    refreshablePreferences[key]?.invoke(preference)
                }
            }
        }
    }
}

// - - - EXTENSION METHODS - - -
fun ScreenBuilder.addCategory(
    key: String? = null,
    titleRes: Int,
    block: CategoryBuilder.() -> Unit
) {
    val category = PreferenceCategory(context, null).apply {
        setTitle(titleRes)

        if (key != null) {
            this.key = key
        }
    }

    // The category itself gets no dependency and no refresh action.
    addPreference(category, null, null)

    CategoryBuilder(
        category = category,
        context = context,
        deferredDependencyHandler = deferredDependencyHandler,
        host = host,
        refreshablePreferences = refreshablePreferences
    ).apply(block)
}
