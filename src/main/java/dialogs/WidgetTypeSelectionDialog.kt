package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timezone.ui.TimezoneAdapter
import com.ironsource.sdk.controller.FunctionByKind
import net.garvotec.android.worldclock.R

/**
 * "Add widget": lists the widget sizes; the chosen one goes to the host activity, which asks the
 * launcher to pin it.
 */
class WidgetTypeSelectionDialog : DialogFragment() {

    /** The host that pins the chosen widget. */
    interface WidgetTypeListener {
        fun requestPinWidget(widgetInfo: WidgetInfo)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = TimezoneAdapter(context, FunctionByKind(this, 13))
        return AlertDialog.Builder(context)
            .setTitle(R.string.main_activity_menu_add_widget)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
