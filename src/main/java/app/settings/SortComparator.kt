package app.settings

class SortComparator(@JvmField val data: Any?, @JvmField val mode: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o: Any?, o1: Any?): Int {
        when (mode) {
            0 -> {
                // Orders pairs by the position of their first value in the given array; unknown values go last.
                val first = o as Pair<*, *>
                val order = data as Array<String>
                val firstIndex = order.indexOf(first.first)
                // Unknown values all map to 1000, so they compare equal to each other; e.g. with
                // order [a, b], b vs z gives 1 vs 1000.
                val firstPosition: Int = if (firstIndex < 0) 1000 else firstIndex
                val secondIndex = order.indexOf((o1 as Pair<*, *>).first)
                return compareValues(firstPosition, if (secondIndex >= 0) secondIndex else 1000)
            }
            else -> {
                // Orders items by the text of the key that the given selector returns.
                val item = o as Any
                val selector = data as (Any) -> Any
                // Keys compare as strings, so numeric keys sort by text, e.g. "10" before "9".
                val firstKey = selector(item).toString()
                val other = o1 as Any
                return compareValues(firstKey, selector(other).toString())
            }
        }
    }
}
