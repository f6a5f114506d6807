// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.work.impl;

public class e_2 {
}
