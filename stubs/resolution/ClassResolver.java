// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: e); only the members those roles touch.
package resolution;

public interface ClassResolver {
    descriptors.ClassEntry e(javasource.SourceClass name);
}
