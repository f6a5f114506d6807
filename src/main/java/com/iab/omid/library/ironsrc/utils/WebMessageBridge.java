/*
 * Wraps the androidx WebViewCompat calls that attach and detach a named JavaScript message
 * listener on a WebView. Adding passes every argument straight through, while removing first
 * checks that the WebView supports the web message listener feature.
 */
package com.iab.omid.library.ironsrc.utils;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebViewFeatureInternal;

import androidx.annotation.NonNull;

import java.util.Set;


import z2.v_2;

public class WebMessageBridge {

    public void addWebMessageListener(@NonNull WebView webView, @NonNull String jsObjectName, @NonNull Set<String> allowedOriginRules, @NonNull WebViewCompat.WebMessageListener listener) {
        // allowedOriginRules limits which page origins may post messages to the object that
        // jsObjectName exposes.
        WebViewCompat.addWebMessageListener(webView,jsObjectName,allowedOriginRules,listener);
    }


    public void removeWebMessageListener2(@NonNull WebView webView,@NonNull String jsObjectName)
    {
        int unused = v_2.a;
        // When the check on WebViewFeatureInternal.WEB_MESSAGE_LISTENER fails, the exception from
        // WebViewFeatureInternal.getUnsupportedOperationException() is thrown before any listener is removed.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        // The listener is removed by name, so jsObjectName must match the name used when it was
        // added to this WebView.
        WebViewCompat.removeWebMessageListener(webView, jsObjectName);
    }

}
