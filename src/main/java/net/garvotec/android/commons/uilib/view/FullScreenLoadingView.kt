package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.garvotec.android.worldclock.R

/**
 * Displays loading indicator (progress) view over the whole available screen real estate.
 */
class FullScreenLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    init {
        // attachToRoot is true, so the loading layout becomes this frame's only content. There is
        // nothing further to wire.
        LayoutInflater.from(context).inflate(R.layout.uilib_full_screen_loading_view, this, true)
    }
}
