// Bare declarations of renamed library internals (AndroidX/Kotlin internals) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package androidx.fragment.app

class a0_2(a: Int, b: Int) : RuntimeException()
