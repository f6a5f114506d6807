/*
 * Wraps a class descriptor as a typed descriptor whose type is the class's default type. Two
 * references are equal exactly when their descriptors are equal.
 */
package app.descriptor

import descriptors.ClassDescriptor
import types.AbstractKotlinType

class ClassReference(override val descriptor: ClassDescriptor) : DescriptorHolder,
    TypedDescriptor {

    val ownerDescriptor: ClassDescriptor = descriptor

    override val type: AbstractKotlinType
        get() = descriptor.defaultType

    override fun equals(other: Any?): Boolean {
        return descriptor == (other as? ClassReference)?.descriptor
    }

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString() = "Class{${descriptor.defaultType}}"

}
