// Bare declaration of a renamed kotlinx-serialization internal (the class-descriptor builder) that the
// unreached mode 4 of the merged app/settings/SettingsFunction.kt fills. Only the member that mode calls.
package app.ui.sizes

import app.json.DeferredDescriptor

abstract class ClassDescriptorBuilder {
    abstract fun element(elementName: String, descriptor: DeferredDescriptor, isOptional: Boolean)
}
