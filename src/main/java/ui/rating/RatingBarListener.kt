/*
 * Hides the not-selected hint label as soon as the rating bar changes, whether the user or code
 * changed it.
 */
package ui.rating

import android.view.View
import android.widget.RatingBar
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding

/**
 * Listener for rating bar changes.
 */
class RatingBarListener(private val binding: DialogI18nRatingBinding) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        binding.dialogI18nRatingLabelNotSelected.visibility = View.GONE
    }
}
