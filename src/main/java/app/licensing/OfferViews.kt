package app.licensing

import android.view.View

/**
 * The child views of a limited-time offer card: [primary] the buy button, [secondary] the group
 * shown once prices are known, [tertiary] the new price, [quaternary] the struck-through
 * original price and [extra] the offer text.
 */
class OfferViews(
    val root: View,
    val primary: View,
    val secondary: View,
    val container: View,
    val tertiary: View,
    val quaternary: View,
    val spacer: View,
    val badge: View,
    val extra: View,
)
