/*
 * Adapts a getter, an optional setter and a property descriptor into a PropertyDescriptorBase with
 * empty annotations. Modality, visibility and source come from the getter, the name comes from the
 * property, and a flag records whether a setter is present.
 */
package descriptors2

import annotations.Annotations
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor

class PropertyDescriptorImpl(
    ownerDescriptor: ClassDescriptor,
    @JvmField val getterDescriptor: FunctionDescriptor,
    @JvmField val setterDescriptor: FunctionDescriptor?,
    @JvmField val propertyDescriptor: PropertyDescriptor,
) : PropertyDescriptorBase(
    ownerDescriptor,
    Annotations.EMPTY,
    getterDescriptor.modality(),
    getterDescriptor.getVisibility(),
    setterDescriptor != null,
    propertyDescriptor.getName(),
    getterDescriptor.source(),
    null,
    1,
    false,
    null
)
