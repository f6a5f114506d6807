package rangeutil

/**
 * Checks of a closed range the implementing classes call.
 */
object RangeChecks {
    /**
     * Whether [value] lies in [range], both ends included.
     */
    @JvmStatic
    fun <T : Comparable<T>> contains(range: ClosedRange<T>, value: T): Boolean =
        value >= range.start && value <= range.endInclusive
}
