package dimens

import android.content.res.Resources

/** This many dp in pixels of the device's display. */
val Int.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density
