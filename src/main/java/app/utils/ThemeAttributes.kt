/*
 * Reads a theme attribute's resolved data, either from a theme or from a context's theme.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object ThemeAttributes {
fun resolveThemeAttribute(theme: Resources.Theme, attrRes: Int): Int {
    val value = TypedValue()
    // Passing true follows references to the final value; a failed lookup throws, showing the id
    // as eight hex digits.
    if (!theme.resolveAttribute(attrRes, value, true)) {
        throw UnsupportedOperationException(String.format("Unable to resolve attribute 0x%08x", attrRes))
    }
    return value.data
}

fun resolveContextAttribute(context: Context, attrRes: Int): Int {
    return resolveThemeAttribute(context.theme, attrRes)
}
}
