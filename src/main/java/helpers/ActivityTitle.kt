package helpers

import android.app.Activity

/** The title of this screen: its label in the manifest unless the screen set another. */
fun Activity.findTitle(): CharSequence = title
