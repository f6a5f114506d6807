// Bare declarations of renamed library internals (Kotlin collection builders) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package y9

class f_2 {
    external fun put(key: String, value: i2.j_2): i2.j_2?

    external fun b(): Map<String, i2.j_2>
}

class i_2 {
    external fun add(element: Any?): Boolean
}
