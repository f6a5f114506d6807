// Bare declarations of renamed library internals (okhttp 4 TLS version lookup) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package android.support.v4.media.session

object h_2 {
    @JvmStatic
    external fun Q(javaName: String): ci.n0_2
}
