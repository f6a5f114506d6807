/*
 * Builds a key from a prefix: kind 1 gives prefix_index, any other kind gives prefix_year, so
 * index 3 with prefix p yields p_3.
 */
package app.offers3

import kotlinx.datetime.LocalDate

class PrefixKeyFactory(val kind: Int) : Function3<String, LocalDate, Int, String> {
    override fun invoke(prefix: String, date: LocalDate, index: Int) = if (kind == 1) {
        "${prefix}_$index"
    } else {
        "${prefix}_${date.year}"
    }
}
