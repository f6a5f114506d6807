// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (e); only the members those roles touch.
package descriptors;

public class ClassEntry {
    public Scope memberScope() { return null; }

    /** The members of the class. */
    public static class Scope {
        public Object findClassifier(String name, lookup.LookupSource source) { return null; }
    }
}
