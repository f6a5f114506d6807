// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (e); only the members those roles touch.
package javasource;

public class SourceClass {
    public String name;

    public SourceClass qualifiedName() { return null; }

    public SourceClass outerClass() { return null; }

    public Object parent() { return null; }
}
