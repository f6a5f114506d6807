// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype); only the members those roles touch.
package tasks;

public interface TaskCallback {
}
