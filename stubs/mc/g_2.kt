// Bare declarations of renamed library internals (kotlin-reflect descriptor check) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package mc

object g_2 {
    @JvmStatic
    external fun n(descriptor: Any?): Boolean
}
