// PENDING: brought in by branch subscription; deleted at merge
package layout

import android.view.View

abstract class ActivitySubscriptionBinding {
    abstract val root: View
}
