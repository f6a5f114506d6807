/*
 * Subclass of t_2 whose b adapts a call through d.p and passes it, with the last argument as
 * continuation, to a1.c when e is true or to a1.b otherwise.
 */
package app.meta.annotations

class r_2(
    retrofit: q0_2,
    callAdapterFactory: ci.d_2.a_2,
    converter: l_2,
    val d: f_2,
    val e: Boolean
) : t_2(retrofit, callAdapterFactory, converter) {

  override fun b(call: a0_2, args: Array<Any?>): Any? {
    val adapted = d.p(call) as d_2?
    val continuation = args[args.size - 1] as ca.d_2
    try {
      if (e) {
        return a1.c(adapted as d_2, continuation)
      }
      return a1.b(adapted, continuation)
    } catch (error: VirtualMachineError) {
      throw error
    } catch (error: ThreadDeath) {
      throw error
    } catch (error: LinkageError) {
      throw error
    } catch (error: Throwable) {
      a1.p(error, continuation)
      return da.a_2.COROUTINE_SUSPENDED
    }
  }
}
