// Bare declarations of renamed library internals (kotlin-reflect inline-class check) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package zc

object f1_2 {
    @JvmStatic
    external fun e(type: Any?): Boolean
}
