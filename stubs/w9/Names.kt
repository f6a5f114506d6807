// Bare declarations of renamed library internals (Kotlin lazy implementations) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package w9

interface v_2

class o0_2(initializer: Function0<*>) : v_2

class k0_2 : v_2 {
    @JvmField
    var a: Function0<*>? = null

    @JvmField
    var b: Any? = null
}

class a1 : v_2 {
    @JvmField
    var a: Function0<*>? = null

    @JvmField
    var b: Any? = null
}

object w0_2 {
    @JvmStatic
    lateinit var a: Any
}
