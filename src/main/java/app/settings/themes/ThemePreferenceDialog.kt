/*
 * Shows a list preference as a theme picker and writes the chosen value back only on a confirmed
 * close. onCreate reads the current index and entry values from the preference on first creation,
 * or from the saved bundle after recreation. onSaveInstanceState stores those same two keys.
 * onPrepareDialogBuilder fills the list with ThemeListAdapter rows and requires the
 * showPaidThemesMarker argument. onDismiss sets a flag that onDialogClosed reads and clears when
 * it decides whether the close counts as positive.
 */
package app.settings.themes

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import app.notification.DialogClickListener
import app.settings3.ListPreferenceDialogFragment
import theme.ThemeInfo
import theme.ThemeManager

class ThemePreferenceDialog : ListPreferenceDialogFragment() {

    /**
     * This is the checked row. It falls back to DEFAULT_INDEX (0) when a restored bundle lacks the
     * key.
     */
    var selectedEntryIndex = 0
    private lateinit var mEntryValues: Array<CharSequence>
    private var dismissed2 = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val preference = preference as ListPreference
            // A stored value that is not among entryValues gives -1. The check in onDialogClosed
            // rejects -1, so nothing is written.
            selectedEntryIndex = preference.findIndexOfValue(preference.value)
            mEntryValues = preference.entryValues
        } else {
            selectedEntryIndex = savedInstanceState.getInt(
                "ListPreferenceDialogFragment.index",
                ThemePreferenceDialog.DEFAULT_INDEX
            )
            // The !! throws if the bundle lacks the array. onSaveInstanceState always writes it,
            // so a bundle from this class has it.
            mEntryValues = savedInstanceState.getCharSequenceArray(
                "ListPreferenceDialogFragment.entryValues"
            )!!
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("ListPreferenceDialogFragment.index", selectedEntryIndex)
        outState.putCharSequenceArray("ListPreferenceDialogFragment.entryValues", mEntryValues)
    }

    public override fun onDismiss(dialog: DialogInterface) {
        // onDialogClosed reads this flag and resets it.
        dismissed2 = true
        super.onDismiss(dialog)
    }

    public override fun onDialogClosed(positiveResult: Boolean) {
        var positiveResult = positiveResult
        // After a dismiss, only a click on the positive button counts as a confirmed choice.
        if (dismissed2) {
            positiveResult = false
            dismissed2 = false
            // selectedIndex is compared with BUTTON_POSITIVE (-1). A value of -1 restores a
            // positive result, and any other value leaves it false.
            if (selectedIndex == DialogInterface.BUTTON_POSITIVE) {
                positiveResult = true
            }
        }

        val preference = preference as ListPreference
        // A negative index, such as -1 from an unmatched value, is rejected here before it can
        // index mEntryValues and throw.
        if (positiveResult && selectedEntryIndex >= ThemePreferenceDialog.DEFAULT_INDEX) {
            val value = mEntryValues[selectedEntryIndex].toString()
            // A change listener that returns false vetoes the change, and the stored value stays
            // unchanged.
            if (preference.callChangeListener(value)) {
                preference.value = value
            }
        }
    }

    public override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        val themes: Array<ThemeInfo> = ThemeManager.availableThemes.values.toTypedArray()
        val showPaidThemesMarker = arguments?.getBoolean(
            "ListPreferenceDialogFragment.showPaidThemesMarker"
        ) ?: throw IllegalArgumentException("Fragment is not created using newIntent()")
        // The row at selectedEntryIndex starts out checked.
        builder.setSingleChoiceItems(
            ThemeListAdapter(requireContext(), themes, showPaidThemesMarker), selectedEntryIndex,
            DialogClickListener(this, 1)
        )
        // Null text leaves the dialog without a positive button.
        builder.setPositiveButton(null, null)
    }

    public companion object {

        /**
         * DEFAULT_INDEX is also the lowest index that onDialogClosed accepts.
         */
        const val DEFAULT_INDEX = 0
    }

}
