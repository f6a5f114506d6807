// Bare declarations of renamed library internals (Kotlin continuation base class) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package ea

abstract class a_2
