/*
 * Adds preferences into one category rather than the screen. It shares the screen builder's
 * dependency list and refresh map, so dependencies set inside a category are applied by the
 * fragment only after the whole screen exists.
 */
package collections

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory

class CategoryBuilder(
    // - - - PROPERTIES - - -
    val category: PreferenceCategory,
    context: Context,
    val deferredDependencyHandler: DeferredDependencyHandler,
    host: BasePreferenceFragment,
    val refreshablePreferences: MutableMap<String?, Preference.() -> Unit>
) : PreferenceBuilder(context, host) {

    override fun addPreference(
        preference: Preference,
        dependencyKey: String?,
        refreshAction: (Preference.() -> Unit)?
    ) {
        category.addPreference(preference)

        if (dependencyKey != null) {
            deferredDependencyHandler.dependencies.add(preference to dependencyKey)
        }

        if(refreshAction != null) {
            // A null key is stored under null, and a repeated key replaces the earlier refresh
            // action.
            refreshablePreferences[preference.key] = refreshAction
        }
    }
}
