// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/k.kt
// name (h); only the members those roles touch.
package store;

public class TransformSource {
}
