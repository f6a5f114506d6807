/*
 * Exposes the integer field a of a1 as a mutable Kotlin property reference named flags. get reads
 * the field and set writes it.
 */
package app.metadata.flags

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ob.a1

/**
 * Mutable property reference to the `flags` field of [a1].
 */
class FlagsPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as a1).a
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 7L stores 7. A receiver that is not an a1
     * or a value that is not a Number throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as a1).a = (value as Number).toInt()
    }

    companion object {
        init {
            FlagsPropertyReference(a1::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
        }
    }
}
