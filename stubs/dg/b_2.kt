// Bare declarations of renamed library internals (the cancel handler that cancels a future) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package dg

class b_2(future: Any?, kind: Int) : (Throwable?) -> Unit {
    external override fun invoke(cause: Throwable?)
}
