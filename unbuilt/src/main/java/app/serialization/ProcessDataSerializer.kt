/*
 * Writes and reads ProcessData as a structure of two elements: an Int pid at index 0 and a String
 * uuid at index 1. The descriptor, childSerializers and both directions all use this index order.
 * Decoding accepts elements in whatever order the format yields them, and records which ones were
 * seen in a bit mask that is passed to the ProcessData constructor.
 */
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ProcessDataSerializer : GeneratedSerializer<ProcessData> {

    /**
     * Both elements are added as required rather than optional. The serial name given here is what
     * formats see, not the Kotlin class name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", this, 2).apply {
        addElement("pid", false)
        addElement("uuid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ProcessData = decoder.decodeStructure(descriptor) {
        var index = -1
        var shouldContinue = true
        // one bit per element that was read
        var seenMask = 0
        var pidValue = 0
        var uuidValue: String? = null

        loop@ while (shouldContinue) {
            // decodeElementIndex yields -1 when the structure ends, which stops the loop. Any
            // index other than 0, 1 or -1 throws UnknownFieldException.
            index = decodeElementIndex(descriptor)

            when (index) {
                0 -> {
                    pidValue = decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    uuidValue = decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                -1 -> shouldContinue = false
                else -> throw UnknownFieldException(index)
            }
        }

        // If the input holds only uuid, seenMask is 2 and pid stays 0. If both elements are read,
        // seenMask is 3.
        ProcessData(seenMask, pidValue, uuidValue)
    }


    /**
     * Both elements are always written, pid first and then uuid.
     */
    override fun serialize(encoder: Encoder, value: ProcessData) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.pid)
        encodeStringElement(descriptor, 1, value.uuid)
    }
}
