@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Renamed kotlinx-serialization internal that the unreached mode 5 of the merged
// app/settings/SettingsFunction.kt calls: it is the library's own printQuoted.
package app.json.internal

import kotlinx.serialization.json.internal.printQuoted

object StringQuoting {
    fun appendQuoted(value: String, builder: StringBuilder) {
        builder.printQuoted(value)
    }
}
