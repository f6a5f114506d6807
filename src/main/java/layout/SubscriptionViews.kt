/*
 * Looks up the children of one view_subscription row by id within root, once, when the object is
 * built, and keeps each view in a fixed property. The search covers only root and its descendants,
 * so two rows inflated into one list never get each other's views.
 */
package layout

import android.view.View
import android.widget.RadioButton
import android.widget.Space
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * The child views of layout view_subscription inside [root].
 */
class SubscriptionViews(root: View) {
    val radioButton: RadioButton = root.findViewById(R.id.radioButton)
    val tvSubscriptionName: TextView = root.findViewById(R.id.tvSubscriptionName)
    val tvTagSubscribed: TextView = root.findViewById(R.id.tvTagSubscribed)
    val space2: Space = root.findViewById(R.id.space2)
    val tvTagTrial: TextView = root.findViewById(R.id.tvTagTrial)
    val space: Space = root.findViewById(R.id.space)
    val tvTagYouSave: TextView = root.findViewById(R.id.tvTagYouSave)
    val tvTotalPrice: TextView = root.findViewById(R.id.tvTotalPrice)
    val tvBillingPeriod: TextView = root.findViewById(R.id.tvBillingPeriod)
    val tvRelativePrice: TextView = root.findViewById(R.id.tvRelativePrice)
    val space3: Space = root.findViewById(R.id.space3)
    val tvNextCharge: TextView = root.findViewById(R.id.tvNextCharge)
    val space4: Space = root.findViewById(R.id.space4)
    val tvAutoRenewing: TextView = root.findViewById(R.id.tvAutoRenewing)
}
