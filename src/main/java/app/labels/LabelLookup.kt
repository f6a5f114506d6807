package app.labels

import android.content.res.Resources

/**
 * Labels of list values kept in two paired arrays (keys and labels at the same index).
 */
object LabelLookup {

    /**
     * The label at the index of [value] in the keys array, or the value itself when it is no key.
     */
    @JvmStatic
    fun findLabel(value: String?, resources: Resources, keysArrayRes: Int, labelsArrayRes: Int): String? {
        val index = resources.getStringArray(keysArrayRes).indexOf(value)
        return if (index >= 0) resources.getStringArray(labelsArrayRes)[index] else value
    }
}
