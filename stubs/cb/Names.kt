// Bare declarations of renamed library internals (kotlin-reflect builtins) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package cb

object j_2 {
    @JvmStatic
    external fun E(type: Any?, name: Any?): Boolean
}

object p_2 {
    @JvmStatic
    lateinit var d: Any
}
