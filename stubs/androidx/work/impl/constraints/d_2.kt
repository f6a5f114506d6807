// Bare declaration of a renamed library internal (the value a producer channel delivers) that the
// unreached arm 0 of the merged androidx/work/impl/constraints/OneArgumentAction.kt casts to; it touches no member.
package androidx.work.impl.constraints

class d_2
