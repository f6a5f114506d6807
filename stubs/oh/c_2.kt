// Bare declarations of renamed library internals (a source type) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package oh

abstract class c_2
