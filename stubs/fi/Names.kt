// Bare declarations of renamed library internals (okhttp 4 task runner) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package fi

import java.util.logging.Logger

class a_2(@JvmField val a: String)

class c_2(@JvmField val b: String)

object e_2 {
    @JvmStatic
    lateinit var i: Logger
}
