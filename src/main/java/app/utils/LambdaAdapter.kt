package app.utils

/**
 * Adapts a function to another call site, chosen by [kind]. 1: a seek bar's progress goes to
 * [function].
 */
class LambdaAdapter(private val function: (Int) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> function(p1 as Int)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
