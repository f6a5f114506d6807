package app.notification

import android.content.DialogInterface
import app.settings.themes.ThemePreferenceDialog

/**
 * Dialog click listener whose action is selected by [kind]. 1: a row of the theme list (target is
 * the ThemePreferenceDialog) picks that theme and closes the dialog as if confirmed.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                val themeDialog = target as ThemePreferenceDialog
                themeDialog.selectedEntryIndex = which
                themeDialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }
            else -> throw IllegalArgumentException("Unknown dialog action $kind")
        }
    }
}
