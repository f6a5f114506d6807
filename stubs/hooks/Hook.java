// Bare declaration of a renamed library internal that unreached roles of the merged app/misc/TaggedValueHolder.kt
// and androidx/webkit/internal/NoDataViewBinding.kt name (a supertype); declarations only.
package hooks;

public interface Hook {
}
