package proxy2

import android.content.Context
import androidx.annotation.ArrayRes

/**
 * Labels of list preferences: the display name paired with a stored key in two parallel arrays.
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
}
