/*
 * Clickable text span that hands its fixed link to a listener held only through a soft reference.
 */
package app.utils

import android.text.style.ClickableSpan
import android.view.View
import java.lang.ref.SoftReference

class LinkSpan(
    private val listenerRef: SoftReference<LinkListener>?,
    private val link: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.invalidate()
        if (null != listenerRef) {
            val listener: LinkListener? = listenerRef.get()
            // The soft reference was cleared, so the click is logged at assert priority and
            // dropped.
            if (null == listener) {
                AndroidLogger.wtf("Link listener reference is null")
            } else {
                listener.onLinkClick(link)
            }
        }
    }
}
