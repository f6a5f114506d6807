/*
 * Proxy selector that answers every non-null URI with a one-element list holding Proxy.NO_PROXY,
 * so connections using it go direct. Connection failures are ignored, and a single shared instance
 * is provided.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector instance = new NoProxySelector();

    @Override
    public final void connectFailed(final URI uri, final SocketAddress reason, final IOException e) {
    }

    @Override
    public final List select(final URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException(
                    "uri must not be null");
        } else {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
    }
}
