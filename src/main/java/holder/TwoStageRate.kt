package holder

/**
 * A pair of views of a small layout: [first] is the root, [second] a child; [kind] names the layout.
 */
class TwoStageRate(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any)
