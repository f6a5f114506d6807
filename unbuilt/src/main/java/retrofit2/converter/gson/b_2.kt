/*
 * Writes value as UTF-8 text through b.c and a JSON writer into an f_2 buffer, then wraps the
 * buffered bytes in an e0_2 with the media type held in c.
 */
package retrofit2.converter.gson

import ci.e0_2
import ci.x_2
import com.google.gson.i0_2
import com.google.gson.o_2
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import retrofit2.l_2
import ri.f_2
import ri.i_2

class b_2(
  val a: o_2,
  val b: i0_2
) : l_2 {
  override fun convert(value: Any?): Any? {
    val buffer = f_2()
    val writer = OutputStreamWriter(buffer.F0(), StandardCharsets.UTF_8)
    val jsonWriter = com.google.gson.stream.b_2(writer)
    jsonWriter.N(a.h)
    jsonWriter.i = a.g
    jsonWriter.h = 2
    jsonWriter.k_2 = false
    b.c(jsonWriter, value)
    jsonWriter.close()
    val content: i_2 = buffer.c0(buffer.b)
    return e0_2(c, content)
  }

  companion object {
    /**
     * Built once from the JSON content-type string with an explicit UTF-8 charset.
     */
    val c: x_2 = wj.b_2.B("application/json; charset=UTF-8")
  }
}
