/*
 * Adapts one of several source types into a Sequence, with the integer kind choosing how to
 * iterate: a view's children, a given Iterator, an array, an Iterable, a CharSequence, or other
 * helpers.
 */
package app.async

import android.view.View
import android.view.ViewGroup
import fd.q_2
import ka.k
import kd.i_2

@Suppress("UNCHECKED_CAST")
internal class IterableSource(private val source: Any, private val kind: Int): Sequence<Any?> {

    // The kind selects how the wrapped source is turned into an iterator
    override fun iterator(): Iterator<Any?> =
        when(kind) {
            0 -> {
                val view = source as View
                // A plain View has no children, so it yields an empty iterator.
                if (view !is ViewGroup) emptyList<Any?>().iterator() else ViewGroupIterator(view)
            }

            1 -> k(this)

            // The same iterator is returned on every call, so this sequence can be consumed only
            // once.
            2 -> (source as Iterator<Any?>)

            3 -> q_2(source, 1)

            4 -> i_2(this)

            5 -> (source as Array<Any?>).iterator()

            6 -> (source as Iterable<Any?>).iterator()

            else -> (source as CharSequence).iterator()
        }

}
