package androidx.webkit.internal

/**
 * Holder whose role is selected by [a]. 23: [b] is the no-data view of the time-zone list.
 */
class k(@JvmField var b: Any?, @JvmField val a: Int)
