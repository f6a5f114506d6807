package ui.bundle

import android.os.Bundle

/** Bundle helpers for fragment arguments. */
object ViewVisibility {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
