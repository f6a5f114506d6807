package androidx.appcompat.app

import android.app.Dialog
import android.view.View
import android.widget.EditText
import net.garvotec.android.worldclock.activities.MainActivity
import rate.RatingSnapshot

/**
 * Submit button of the rating feedback form: hands the text and the rating to the prompt's callback.
 */
class FeedbackSubmitListener(
    @JvmField val feedbackField: EditText,
    @JvmField val dialog: Dialog,
    @JvmField val snapshot: RatingSnapshot,
    @JvmField val activity: MainActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        snapshot.owner.state.callback?.invoke(feedbackField.text.toString(), snapshot.rating)
        dialog.dismiss()
    }
}
