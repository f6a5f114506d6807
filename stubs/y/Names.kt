// Bare declarations of renamed library internals (androidx concurrent-futures helpers) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package y

import java.util.concurrent.Executor
import java.util.concurrent.Future

object g_2 {
    @JvmStatic
    external fun i(future: Future<*>): Any?
}

enum class l_2 : Executor {
    INSTANCE;

    external override fun execute(command: Runnable)
}
