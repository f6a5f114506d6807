/*
 * Wraps delegate through k; an IOException from T is saved into b.d, then rethrown.
 */
package app.meta.annotations

import java.io.IOException
import ri.f_2
import ri.h_2
import ri.k

class x_2(
    val b: y_2,
    delegate: h_2,
) : k(delegate) {
  override fun T(sink: f_2, byteCount: Long): Long {
    return try {
      a.T(sink, byteCount)
    } catch (e: IOException) {
      this.b.d = e
      throw e
    }
  }
}
