package net.garvotec.android.commons.iab.model

import android.graphics.drawable.Drawable

/**
 * One feature the subscription screen lists: its [text] and [icon].
 */
data class Feature(val text: String, val icon: Drawable?)
