// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.datastore.preferences.protobuf;

public abstract class l4 implements Iterable<Object> {
}
