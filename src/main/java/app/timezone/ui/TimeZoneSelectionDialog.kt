/*
 * Presents a list of time zones for one country and reports the user's pick to the hosting
 * activity. onCreateDialog builds the RecyclerView with a TimezoneAdapter whose row clicks go to a
 * CallbackAdapter of kind 1. onStart submits a CallbackAdapter of kind 0, which loads the zones
 * for the country in ARGS_COUNTRY_CODE. The Listener interface is how the activity receives the
 * result; RunningServiceDialog also calls it on its parent fragment.
 */
package app.timezone.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.async.AsyncUtils.submitWithWeakRef
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.databinding.DialogTimezoneSelectionBinding

/**
 * Fragment that creates time zone selection dialog.
 */
class TimeZoneSelectionDialog : DialogFragment() {

    lateinit var binding: DialogTimezoneSelectionBinding

    var adapter: TimezoneAdapter? = null

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a dialog that returns to the foreground loads its zones again.
        submitWithWeakRef(this, CallbackAdapter(this, 0))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        val view = layoutInflater.inflate(R.layout.dialog_timezone_selection, null, false)
        binding = DialogTimezoneSelectionBinding.bind(view)
        adapter = TimezoneAdapter(context, CallbackAdapter(this, 1))
        binding.dialogTimezoneSelectionTimezones.adapter = adapter
        binding.dialogTimezoneSelectionTimezones.layoutManager = LinearLayoutManager(context)
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.dialog_timezone_selection_title)
        builder.setView(binding.root)
        // A null listener means Cancel only dismisses the dialog; Listener.onCancel is not called
        // from here.
        builder.setNegativeButton(android.R.string.cancel, null)
        return builder.create()
    }

    // The passed tag is ignored; the dialog is always added under TAG.
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, TAG)
        // Allowing state loss avoids an exception when the dialog is shown after the host has
        // saved its state, but the add can then be lost.
        transaction.commitAllowingStateLoss()
    }

    interface Listener {

        fun onTimezoneSelected(timeZone: CountryTimezone)

        fun onCancel()

    }

    companion object {
        private const val TAG = "TimeZoneSelectionDialog"
        const val ARGS_COUNTRY_CODE = "TimeZoneSelectionDialog.args.COUNTRY_CODE"
    }

}
