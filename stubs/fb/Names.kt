// Bare declarations of renamed library internals (kotlin-reflect descriptors) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package fb

interface a_2 {
    fun d_5(): Any?

    fun a(): Any?
}

interface w_2 {
    val name: Name

    val returnType: Any?

    fun I(): f1_2?

    fun f(): Any?

    interface Name {
        fun b(): String
    }
}

interface w0_2 : w_2

interface s0_2

interface j_2

interface e_2 {
    val name: Name

    interface Name {
        val b: Boolean
    }
}

interface f1_2 {
    val type: Any?
}

interface g1_2 {
    val type: Any?
}
