// Bare declarations of renamed library internals (kotlin-reflect / Room helpers) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package li

object l_2 {
    @JvmStatic
    external fun E(containingClass: fb.e_2, signature: String): String?

    @JvmStatic
    external fun f(statement: Any?, columnName: String): Int
}

object d_2 {
    @JvmStatic
    external fun d(set: y9.i_2): Set<Any?>
}
