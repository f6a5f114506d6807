// Bare declarations of renamed library internals (kotlin-reflect signature mapping) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package h3

object a_2 {
    @JvmStatic
    external fun T(type: Any?, mode: Any?, typeFactory: Any?): Any?
}
