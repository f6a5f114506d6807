// Bare declarations of renamed library internals (Room/androidx.sqlite connection) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package m2

interface b_2 {
    fun H0(sql: String): Statement

    interface Statement {
        fun D0(): Boolean

        fun u0(index: Int): String

        fun getLong(index: Int): Long

        fun isNull(index: Int): Boolean

        fun reset()
    }
}
