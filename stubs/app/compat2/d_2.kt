// Bare declarations of renamed library internals (GMS dynamite loader thread) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package app.compat2

class d_2(group: ThreadGroup, name: String) : Thread(group, name)
