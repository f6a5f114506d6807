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
    @JvmField val a: EditText,
    @JvmField val b: Dialog,
    @JvmField val c: RatingSnapshot,
    @JvmField val d: MainActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        c.owner.state.callback?.invoke(a.text.toString(), c.rating)
        b.dismiss()
    }
}
