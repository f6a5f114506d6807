/*
 * Serializes FloatArray values one element at a time through the PrimitiveArraySerializer base,
 * which calls these hooks. While decoding, a FloatArrayBuilder holds the buffer and the write
 * position.
 */
package app.serialization2

import app.serialization.Serializer
import app.serialization.encoding.Decoder
import app.serialization.encoding.Encoder

public class FloatArraySerializer(serializer: Serializer) : PrimitiveArraySerializer(serializer) {
    override fun getSize(o: Any?): Int = (o as FloatArray).size
    override fun readElement(decoder: Decoder, index: Int, builder: Any?) {
        val floatBuilder = builder as FloatArrayBuilder
        // The decoded value is written at position, which then advances by one, after the buffer
        // has been grown to fit it.
        val value = decoder.decodeFloatElement(descriptor, index)
        PrimitiveArrayBuilder.ensureDefaultCapacity(floatBuilder)
        floatBuilder.buffer[floatBuilder.position++] = value
    }
    override fun toBuilder(value: Any?): Any? {
        val array = value as FloatArray
        val builder = FloatArrayBuilder()
        // The builder starts from the given array as its buffer, with its position at the end, so
        // new elements are appended after the existing ones.
        builder.buffer = array
        builder.position = array.size
        // Leave room for further elements after the existing content
        builder.ensureCapacity(10)
        return builder
    }
    override fun empty(): Any = FloatArray(0)
    override fun serializeContent(encoder: Encoder, content: Any?, size: Int) {
        val obj = content as FloatArray
        // Writes only the first size elements, so size must not exceed the array length.
        for (index in 0..<size) {
            encoder.encodeFloatElement(descriptor, index, obj[index])
        }
    }
    public companion object {
        /**
         * Shared instance that wraps FloatSerializer.INSTANCE as its element serializer.
         */
        @JvmField
        public val instance: FloatArraySerializer = FloatArraySerializer(FloatSerializer.INSTANCE)
    }
}
