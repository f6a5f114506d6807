// PENDING: brought in by branch subscription; deleted at merge
// Bare declaration of the app's single-event live data, with only the member (its pending flag) that
// the else arm of the merged androidx/work/impl/constraints/g_2.kt reads.
package androidx.lifecycle

abstract class l0_2<T> {
    abstract val m: Any
}
