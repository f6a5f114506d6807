package androidx.work.impl.constraints

/**
 * Emits the first state that differs from [b_2.a], or [b_2.a] when all states equal it.
 */
class m_2 : suspend (rd.j_2<d_2>, Array<*>) -> Unit {
    override suspend fun invoke(collector: rd.j_2<d_2>, values: Array<*>) {
        val states = values as Array<d_2>
        // Array order decides: the earliest state that differs from b_2.a wins.
        val state = states.firstOrNull { it != b_2.a } ?: b_2.a
        collector.emit(state)
    }
}
