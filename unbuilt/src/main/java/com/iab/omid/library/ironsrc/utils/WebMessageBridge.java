package com.iab.omid.library.ironsrc.utils;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewFeatureInternal;

import h.p0_2;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import z2.u_2;
import z2.v_2;

public class WebMessageBridge {

    public void addWebMessageListener(@p0_2 WebView webView, @p0_2 String jsObjectName, @p0_2 Set<String> allowedOriginRules, @p0_2 u_2 listener) {
        v_2.a(webView,jsObjectName,allowedOriginRules,listener);
    }


    public void removeWebMessageListener2(@p0_2 WebView webView,@p0_2 String jsObjectName)
    {
        int unused = v_2.a;
        // When the check on WebViewFeatureInternal.g fails, the exception from
        // WebViewFeatureInternal.a() is thrown before any listener is removed.
        if (!WebViewFeatureInternal.g.c()) {
            throw WebViewFeatureInternal.a();
        }
        ((WebViewProviderBoundaryInterface) v_2.c(webView).b).removeWebMessageListener(jsObjectName);
    }

}
