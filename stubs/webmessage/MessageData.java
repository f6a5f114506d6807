// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package webmessage;

public class MessageData {
    public MessageData(String data, ports.PortHolder[] ports) {}

    public MessageData(byte[] data, ports.PortHolder[] ports) {}
}
