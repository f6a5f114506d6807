// Bare declarations of renamed library internals (okhttp 4 utilities) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package di

import java.security.cert.Certificate

object c_2 {
    @JvmStatic
    external fun k(vararg elements: Certificate): List<Certificate>
}
