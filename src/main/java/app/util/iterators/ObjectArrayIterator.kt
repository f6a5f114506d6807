package app.util.iterators

/**
 * Iterator over the elements of an [Array]; [remove] is not supported.
 */
class ObjectArrayIterator<T>(array: Array<T>): MutableIterator<T> {
    private val iterator: Iterator<T> = array.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): T = iterator.next()

    /**
     * Always throws, because an array has a fixed length and elements cannot be removed from it.
     */
    override fun remove() {
        throw UnsupportedOperationException()
    }

}
