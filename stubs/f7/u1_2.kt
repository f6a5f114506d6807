// Bare declarations of renamed library internals (Kotlin close helper) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package f7

object u1_2 {
    @JvmStatic
    external fun d(closeable: Any?, cause: Throwable?)
}
