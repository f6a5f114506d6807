// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package webmessage;

public interface MessageListener {
    void onPostMessage(android.webkit.WebView view, MessageData message, android.net.Uri sourceOrigin, boolean isMainFrame,
            androidx.webkit.internal.g_2 replyProxy);
}
