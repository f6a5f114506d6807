/*
 * Turns the star rating chosen in the first rating dialog into a second dialog. A rating above 3
 * opens a confirm dialog: its deny button may reset the TwoStageRate state, and its submit button
 * opens the store. Any other rating opens a feedback dialog with a text field, a deny button and a
 * submit button that receives the rating through a RatingSnapshot. In both cases, cancelling the
 * second dialog goes through CancelListener, and the first dialog is dismissed once the second is
 * shown.
 */
package rate;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.UiTaskRunnable;
import androidx.appcompat.app.FeedbackSubmitListener;

import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.MainActivity;
import ratedialog.RateDialogText;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

    public final TwoStageRate state;
    public final MainActivity activity;
    public final Dialog dialog;

    public RatingBarListener(TwoStageRate twoStageRate, MainActivity mainActivity, Dialog dialog) {
        state = twoStageRate;
        activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // The test is strictly greater than 3: 3.5, 4 and 5 take the store path, while 3.0 and
        // below take the feedback path. fromUser is not checked, so a rating set in code also
        // opens a dialog.
        if (rating > 3.0f) {
            RateDialogText confirmRateTexts = state.confirmRateTexts;
            Dialog secondDialog = new Dialog(activity);
            secondDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            secondDialog.setContentView(R.layout.two_stage_rate_dialog_confirm_rate);
            secondDialog.setCancelable(true);
            ((TextView) secondDialog.findViewById(R.id.tvConfirmRateTitle)).setText(confirmRateTexts.title);
            ((TextView) secondDialog.findViewById(R.id.tvConfirmRateText)).setText(confirmRateTexts.message);
            TextView tvConfirmDeny = secondDialog.findViewById(R.id.tvConfirmDeny);
            tvConfirmDeny.setText(confirmRateTexts.firstButtonText);
            TextView tvConfirmSubmit = secondDialog.findViewById(R.id.tvConfirmSubmit);
            tvConfirmSubmit.setText(confirmRateTexts.secondButtonText);
            // Kind 0 selects ClickListener's decline-to-rate branch, which needs state as its
            // target.
            tvConfirmDeny.setOnClickListener(new ClickListener(state, secondDialog, 0));
            // Kind 2 falls to ClickListener's default branch, which casts its target to
            // MainActivity to start the store intent.
            tvConfirmSubmit.setOnClickListener(new ClickListener(activity, secondDialog, 2));
            // CancelListener treats every kind alike, so the 1 here and the 2 below lead to the
            // same reset check.
            secondDialog.setOnCancelListener(new CancelListener(state, 1));
            secondDialog.show();
        } else {
            Dialog secondDialog;
            RateDialogText feedbackTexts = state.feedbackTexts;
            // Captures this listener and the chosen rating for the FeedbackSubmitListener attached
            // further down.
            RatingSnapshot ratingSnapshot = new RatingSnapshot(this, rating);
            secondDialog = new Dialog(activity);
            secondDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            secondDialog.setCancelable(true);
            secondDialog.setContentView(R.layout.two_stage_rate_dialog_feedback);
            ((TextView) secondDialog.findViewById(R.id.tvFeedbackTitle)).setText(feedbackTexts.title);
            ((TextView) secondDialog.findViewById(R.id.tvFeedbackText)).setText(feedbackTexts.message);
            TextView tvFeedbackDeny = secondDialog.findViewById(R.id.tvFeedbackDeny);
            // The button texts are swapped compared with the confirm dialog: deny shows
            // secondButtonText and submit shows firstButtonText.
            tvFeedbackDeny.setText(feedbackTexts.secondButtonText);
            EditText etFeedback = secondDialog.findViewById(R.id.etFeedback);
            // Posted before show() is called but runs 500 ms later, so it acts on the field once
            // the dialog has been shown.
            etFeedback.postDelayed(new UiTaskRunnable(etFeedback, 14), 500L);
            TextView tvFeedbackSubmit = secondDialog.findViewById(R.id.tvFeedbackSubmit);
            tvFeedbackSubmit.setText(feedbackTexts.firstButtonText);
            tvFeedbackDeny.setOnClickListener(new ClickListener(state, secondDialog, 1));
            tvFeedbackSubmit.setOnClickListener(new FeedbackSubmitListener(etFeedback, secondDialog, ratingSnapshot, activity));
            secondDialog.setOnCancelListener(new CancelListener(state, 2));
            secondDialog.show();
        }

        // dismiss() does not fire an OnCancelListener, so closing the first dialog here triggers
        // no reset check of its own.
        dialog.dismiss();
    }
}
