package proxy2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.utils.LinkListener

/**
 * Texts with links.
 */
object ClockPresets {

    /**
     * Sets the string [textResId] into [textView], each placeholder of [links] replaced by its
     * text as a link that calls [listener] with the placeholder's name.
     */
    @JvmStatic
    fun setLinkedText(textView: TextView, textResId: Int, links: Map<String, String>, listener: LinkListener) {
        val text = SpannableStringBuilder(textView.context.getString(textResId))
        for ((placeholder, linkText) in links) {
            val start = text.indexOf(placeholder)
            if (start < 0) continue
            text.replace(start, start + placeholder.length, linkText)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClick(placeholder)
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
