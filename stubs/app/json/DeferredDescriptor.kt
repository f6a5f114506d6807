// Bare declaration of a renamed kotlinx-serialization internal (a descriptor built on first use) that
// the unreached mode 4 of the merged app/settings/SettingsFunction.kt constructs.
package app.json

class DeferredDescriptor(deferred: () -> Any)
