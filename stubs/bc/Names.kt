// Bare declarations of renamed library internals (kotlin-reflect type mapping) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package bc

abstract class f0_2 {
    companion object {
        @JvmStatic
        lateinit var i: f0_2
    }
}

abstract class w_2
