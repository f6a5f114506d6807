package net.garvotec.android.commons.uilib

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.ProgressDialogFragment

/**
 * Shows an alert with one button; the alert can only be left through that button.
 */
fun Activity.alertWithSingleButton(
    @StringRes messageRes: Int,
    @StringRes titleRes: Int,
    @StringRes buttonRes: Int,
    listener: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(buttonRes, listener)
        .setCancelable(false)
        .show()
}

/**
 * Keeps a screen without content of its own in front while background work runs, by showing a
 * progress dialog over it. Returns the dialog, or null when the activity is already finishing.
 */
fun ensureActivityIsKeptAtRunningState(activity: FragmentActivity): ProgressDialogFragment? {
    if (activity.isFinishing) {
        return null
    }
    return ProgressDialogFragment().also { it.show(activity.supportFragmentManager, "ProgressDialogFragment") }
}
