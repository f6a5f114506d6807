/*
 * Runs the rating flow: it shows RatingDialogFragment, receives that dialog's three callbacks, and
 * follows the RatingStatus values published by a RatingDialogViewModel built around a
 * RatingSession. Choosing a rating moves the status to SUBMITTING and starts the upload. Each
 * status the observer sees then finishes the activity, keeps it running, stores a progress dialog,
 * or shows an error alert whose OK button finishes. The stored progress dialog is removed in
 * onDestroy.
 */
package net.garvotec.android.commons.i18n.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.f_2
import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.ProgressDialogFragment
import net.garvotec.android.commons.uilib.alertWithSingleButton
import net.garvotec.android.commons.uilib.ensureActivityIsKeptAtRunningState
import net.garvotec.android.worldclock.R
import rating.RatingSession
import ui.rating.RatingDialogViewModel
import ui.rating.RatingStatus
import app.utils.AndroidLogger
import viewmodel.getViewModel

class I18nRatingActivity : AppCompatActivity(), RatingDialogFragment.RatingDialogListener {

    companion object {

        /**
         * Removes the progress dialog from its fragment manager if the dialog is resumed.
         */
        private fun dismissDialog(
            activity: I18nRatingActivity,
            dialog: ProgressDialogFragment?
        ) {
            // Only a resumed dialog is removed, and only then is the field cleared. A null or
            // non-resumed dialog is left as it is, and any error from the transaction is logged
            // rather than thrown.
            dialog?.takeIf { it.isResumed }?.let { progressDialog ->
                try {
                    // commitAllowingStateLoss is used because this runs from onDestroy, after the
                    // state may already be saved, where a plain commit would throw.
                    progressDialog.fragmentManager!!.beginTransaction()
                            .apply { remove(progressDialog) }
                            .commitAllowingStateLoss()
                    activity.progressDialog = null
                } catch (e: Throwable) {
                    AndroidLogger.wtf(e, "Error while dismissing dialog")
                }
            }
        }
    }

    private var progressDialog: ProgressDialogFragment? = null

    private lateinit var viewModel: RatingDialogViewModel

    override fun onRatingSelected(rating: Int) {
        viewModel.updateDialogType(RatingStatus.SUBMITTING)
        with(viewModel) { uploadRating(rating) }
    }

    override fun onCancelled() {
        finish()
    }

    override fun onNeverAskAgain() {
        // Stores -1 under I18nRatingUtils_first_run in the private I18nRatingUtils preferences.
        // apply writes asynchronously, so finish does not wait for the disk write.
        getSharedPreferences("I18nRatingUtils", MODE_PRIVATE).edit()
                .putLong("I18nRatingUtils_first_run", -1L)
                .apply()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = ""

        viewModel = getViewModel { RatingDialogViewModel(f_2(this, 23)() as RatingSession) }
        // After recreation the fragment manager restores the dialog itself, so showing it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            RatingDialogFragment().show(supportFragmentManager, RatingDialogFragment::class.java.name)
        }
        // The observer is tied to this activity's lifecycle. A LiveData that already holds a
        // status delivers it again to the new observer after recreation, so a stored ERROR shows
        // the alert again.
        viewModel.dialogTypeLiveData.observe(this) {
            when (it) {
                RatingStatus.SUCCESS -> {
                    finish()
                }
                RatingStatus.DIALOG -> {
                    // the rating dialog is shown once, when the screen is first created
                }
                RatingStatus.KEEP_ALIVE -> {
                    ensureActivityIsKeptAtRunningState(this)
                }
                RatingStatus.ERROR -> {
                    ensureActivityIsKeptAtRunningState(this)
                    alertWithSingleButton(
                        R.string.error_posting_rating_message_message,
                        R.string.error_posting_rating_message_title,
                        R.string.button_ok,
                        DialogInterface.OnClickListener { _, _ -> finish() })
                }
                RatingStatus.SUBMITTING -> {
                    // The return value is kept so that onDestroy can remove it.
                    progressDialog = ensureActivityIsKeptAtRunningState(this)
                }
                null -> Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog(this, progressDialog)
    }
}
