/*
 * Binds the views of a dialog_i18n_rating tree that already exists, and bind inflates nothing. The
 * root must be a LinearLayout or the cast throws ClassCastException, and a missing label or rating
 * bar throws a NullPointerException that names its id.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout dialog_i18n_rating.
 */
class DialogI18nRatingBinding private constructor(
    val root: LinearLayout,
    val dialogI18nRatingLabelNotSelected: TextView,
    val dialogI18nRatingRatingBar: RatingBar,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): DialogI18nRatingBinding = DialogI18nRatingBinding(
            root as LinearLayout,
            root.findViewById(R.id.dialogI18nRatingLabelNotSelected)
                ?: throw NullPointerException("Missing required view with ID: dialogI18nRatingLabelNotSelected"),
            root.findViewById(R.id.dialogI18nRatingRatingBar)
                ?: throw NullPointerException("Missing required view with ID: dialogI18nRatingRatingBar"),
        )
    }
}
