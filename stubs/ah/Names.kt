// Bare declarations of renamed library internals (the live-data observer wrappers) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package ah

import androidx.lifecycle.Observer

class d_2(onEventUnhandledContent: Function1<*, *>, kind: Int)

class e_2(handler: d_2, kind: Int) : Observer<Any?> {
    external override fun onChanged(value: Any?)
}
