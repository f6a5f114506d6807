// Bare declaration of a type that the unreached mode 0 of the merged app/settings/SettingsFunction.kt
// builds; that mode touches no member of it.
package app.providers

class DefaultProvider
