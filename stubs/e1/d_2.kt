// Bare declarations of renamed library internals (a named holder) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package e1

class d_2(name: String)
