// Bare declarations of renamed library internals (kotlin-reflect type factory) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package id

object e_2 {
    @JvmStatic
    lateinit var a: Any
}
