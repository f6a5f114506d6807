/*
 * Creates content views by calling a stored lambda, ignoring the activity and root arguments.
 */
package ui.layout

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

data class ViewCreatorFactory(val creator: () -> Any?) : ContentViewCreator() {
    override fun createView(activity: Any, root: Any?): View {
        // Throws if the lambda returns null or a non-View.
        return creator.invoke() as View
    }

    override fun toString(): String {
        return "View(creator=$creator)"
    }
}
