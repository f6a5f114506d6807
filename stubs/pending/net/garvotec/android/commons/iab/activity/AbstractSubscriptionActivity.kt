// PENDING: brought in by branch subscription; deleted at merge
package net.garvotec.android.commons.iab.activity

import layout.ActivitySubscriptionBinding
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

abstract class AbstractSubscriptionActivity : EdgeToEdgeSupportingThemeActivity() {
    abstract fun requireBinding(): ActivitySubscriptionBinding

    abstract fun B(): Any?

    companion object {
        @JvmField
        var q: Any? = null
    }
}
