/*
 * Walks a ViewGroup's children in index order and fails fast if the child count changes while the
 * walk is under way.
 */
package app.async

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class ViewGroupIterator(private val viewGroup: ViewGroup): Iterator<View> {

    /**
     * The count is captured once at construction, and hasNext compares it with the live count, so
     * adding or removing a child throws ConcurrentModificationException.
     */
    private val childCount = viewGroup.childCount
    private var currentIndex = 0

    override fun hasNext(): Boolean {
        if(childCount != viewGroup.childCount) throw ConcurrentModificationException()
        return currentIndex < childCount
    }

    override fun next(): View {
        if(hasNext().not()) throw NoSuchElementException()
        val result = viewGroup.getChildAt(currentIndex)
        currentIndex++
        return result
    }

}
