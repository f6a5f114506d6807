// Bare declarations of renamed library internals (the listener that resumes a continuation from a future) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package androidx.work.impl

class m_2(future: Any?, continuation: Any?, kind: Int) : Runnable {
    external override fun run()
}
