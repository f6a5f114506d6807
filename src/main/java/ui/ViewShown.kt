package ui

import android.view.View

/** Whether this view is shown (VISIBLE) rather than gone. */
var View.isVisibleShown: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
