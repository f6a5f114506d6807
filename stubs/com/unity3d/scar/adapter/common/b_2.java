// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// The kind of an ad error.
package com.unity3d.scar.adapter.common;

public enum b_2 {
    NO_AD_ERROR
}
