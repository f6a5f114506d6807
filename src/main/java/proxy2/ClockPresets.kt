package proxy2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.utils.LinkListener
import app.utils.LinkSpan
import androidx.annotation.ArrayRes
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/**
 * Labels of list preferences (the display name paired with a stored key in two parallel arrays), texts
 * with links, and the WebView boundary objects seen as their interfaces.
 */
object ClockPresets {

    /** The name at the key's position in [namesRes]; the key itself when it is not in [keysRes]. */
    @JvmStatic
    fun labelFor(context: Context, @ArrayRes namesRes: Int, @ArrayRes keysRes: Int, key: String): String {
        val names = context.resources.getStringArray(namesRes)
        val index = context.resources.getStringArray(keysRes).indexOf(key)
        return if (index in names.indices) names[index] else key
    }

    @JvmStatic
    fun findEntryForValue(context: Context, @ArrayRes namesRes: Int, @ArrayRes keysRes: Int, key: String): String =
        labelFor(context, namesRes, keysRes, key)

    @JvmStatic
    fun getEntryForValue(context: Context, @ArrayRes namesRes: Int, @ArrayRes keysRes: Int, key: String): String =
        labelFor(context, namesRes, keysRes, key)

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
            text.setSpan(LinkSpan(SoftReference(listener), placeholder), start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The WebView boundary object [handler] seen as the boundary interface [type]; null stays null. */
    @JvmStatic
    fun castTo(type: Class<*>, handler: Any?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler as InvocationHandler?)
}
