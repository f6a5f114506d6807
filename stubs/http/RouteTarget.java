// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (o); only the members those roles touch.
package http;

public class RouteTarget {
}
