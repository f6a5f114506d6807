// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: the provider factory calls); only the members those roles touch.
package androidx.webkit.internal;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface r_2 {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    StaticsBoundaryInterface getStatics();

    ProfileStoreBoundaryInterface getProfileStore();

    String[] g();
}
