// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package results;

public class ResultSlot {
    public Object entries;
    public Object payload;
}
