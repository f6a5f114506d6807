package ranges

/**
 * A range of values with both ends included (the library's closed range, under the name the merged
 * app.misc.TaggedValueHolder names).
 */
typealias ClosedBounds<T> = ClosedRange<T>
