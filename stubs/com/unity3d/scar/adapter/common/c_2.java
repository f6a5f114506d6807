// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java and talnenor/*.java name; only the members they touch.
// The handler of ad errors.
package com.unity3d.scar.adapter.common;

public interface c_2 {
    void handleError(a_2 error);
}
