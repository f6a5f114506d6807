package app.utils

import android.content.Context
import app.labels.LabelLookup

object ReflectUtils {

    /**
     * The label of a list preference value, looked up in the paired keys and labels arrays.
     */
    @JvmStatic
    fun labelForKey(value: String?, context: Context, keysArrayRes: Int, labelsArrayRes: Int): String? =
        LabelLookup.findLabel(value, context.resources, keysArrayRes, labelsArrayRes)
}
