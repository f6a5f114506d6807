/*
 * Maps an object to a key: kind 0 calls Declaration.toKey, and any other kind calls
 * MappingSupport.keyOf on a Descriptor; INSTANCE uses kind 0.
 */
package app.reflect

import app.function.Function1
import app.descriptors.Declaration
import app.descriptors.Descriptor

class KeyMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as Declaration).toKey()
            else -> MappingSupport.keyOf((p1 as Descriptor))
        }
    }

    companion object {
        val INSTANCE = KeyMapper(0)
    }
}
