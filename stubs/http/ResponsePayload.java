// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (convert); only the members those roles touch.
package http;

public class ResponsePayload {
}
