/*
 * Exposes the integer field a of d1_2 as a mutable Kotlin property reference named flags. get
 * reads the field and set writes it.
 */
package app.metadata.flags

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ob.d1_2

/**
 * Mutable property reference to the `flags` field of [d1_2].
 */
class DescriptorFlagsPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as d1_2).a
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 5L stores 5. A receiver that is not a
     * d1_2 or a value that is not a Number throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as d1_2).a = (value as Number).toInt()
    }

    companion object {
        init {
            DescriptorFlagsPropertyReference(d1_2::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
        }
    }
}
