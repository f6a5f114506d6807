/*
 * Declares how an ad view is created from a context, bound to a configuration dialog with an ad
 * unit id, and recycled.
 */
package ads

import android.content.Context
import android.view.View
import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog

interface AdViewFactory {
    fun createView(context: Context): View?
    fun bindView(view: View?, dialog: SavingWidgetConfigurationDialog, adUnitId: String)
    fun recycleView(view: View?)
}
