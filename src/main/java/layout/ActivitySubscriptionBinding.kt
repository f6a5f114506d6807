/*
 * Inflates layout activity_subscription and holds its views for the subscription screen. The
 * constructor is private, so inflate is the only way to build one, and it looks up each child by
 * id under the new root. Both root and rootView hold the same CoordinatorLayout.
 */
package layout

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import net.garvotec.android.commons.uilib.view.GenericRadioButtonsGroup
import net.garvotec.android.worldclock.R

/**
 * View binding of layout activity_subscription; [root] is also its view [rootView].
 */
class ActivitySubscriptionBinding private constructor(
    val root: CoordinatorLayout,
    val rootView: CoordinatorLayout,
    val loadingContainer: FrameLayout,
    val content: View,
    val loadingIndicator: ProgressBar,
    val featuresContainer: LinearLayout,
    val plansGroup: GenericRadioButtonsGroup,
    val purchaseButton: Button,
    val automaticRenewText: TextView,
    val closeButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySubscriptionBinding {
            // No parent is given, so the tree comes back detached for the caller to attach, and a
            // root of any other view type fails this cast.
            val root = inflater.inflate(R.layout.activity_subscription, null, false) as CoordinatorLayout
            return ActivitySubscriptionBinding(
                root,
                root,
                root.findViewById(R.id.loadingContainer),
                root.findViewById(R.id.content),
                root.findViewById(R.id.loadingIndicator),
                root.findViewById(R.id.featuresContainer),
                root.findViewById(R.id.plansGroup),
                root.findViewById(R.id.purchaseButton),
                root.findViewById(R.id.automaticRenewText),
                root.findViewById(R.id.closeButton),
            )
        }
    }
}
