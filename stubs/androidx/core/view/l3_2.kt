// The renamed WindowInsetsCompat that an unreached role of the merged app/misc/TaggedValueHolder.kt names.
package androidx.core.view

typealias l3_2 = WindowInsetsCompat
