/*
 * Presents an array of enum constants as a read-only list, finding elements by their ordinal
 * instead of scanning the array.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override fun contains(element: E): Boolean {
        // Returns true only when the array holds the element at its ordinal. For an enum A, B, C,
        // contains(C) checks entries[2]; an array that is too short yields null and false.
        return entries.getOrNull(element.ordinal) == element
    }

    override fun get(index: Int): E {
        val entries = entries
        val length: Int = entries.size
        return if (index in 0 until length) entries[index] else throw IndexOutOfBoundsException("index: $index, size: $length")
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) != element) -1 else ordinal
    }

    /**
     * This matches indexOf, because only the ordinal slot is checked.
     */
    override fun lastIndexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) != element) -1 else ordinal
    }

    override val size:Int
        get() = entries.size
}
