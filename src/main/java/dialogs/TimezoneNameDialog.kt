/*
 * Reads a CityInfo from the fragment arguments, shows a one-line field prefilled with its city
 * name, and on OK reports a new CityInfo carrying the edited name with the original time zone and
 * country. The host activity is cast to Listener at each callback, so a host without it fails with
 * ClassCastException. Both the Cancel button and cancelling by back or a touch outside end in
 * Listener.onCancel.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.timezonesdb.CityInfo

/**
 * Asks for the name under which a picked time zone is kept, starting from the city's name. The
 * host activity implements [Listener].
 */
class TimezoneNameDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without the argument set under ARGS_CITY_INFO, creating the dialog throws
        // IllegalArgumentException.
        val cityInfo = requireArguments().getParcelable<CityInfo>(ARGS_CITY_INFO)
            ?: throw IllegalArgumentException("City info is mandatory")
        val nameView = EditText(requireContext()).apply {
            setSingleLine()
            setText(cityInfo.cityName)
        }
        // The entered name is trimmed, so "  Berlin " is reported as "Berlin".
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.timezone_name_dialog_title)
            .setView(nameView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // A blank name keeps the city's own name.
                val name = nameView.text.toString().trim().ifEmpty { cityInfo.cityName }
                (activity as Listener).onCityInfoConfirmed(CityInfo(name, cityInfo.timeZone, cityInfo.country))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> (activity as Listener).onCancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as Listener).onCancel()
    }

    interface Listener {
        fun onCityInfoConfirmed(info: CityInfo)
        fun onCancel()
    }

    companion object {
        const val ARGS_CITY_INFO = "TimezoneNameDialog.args.CITY_INFO"
    }
}
