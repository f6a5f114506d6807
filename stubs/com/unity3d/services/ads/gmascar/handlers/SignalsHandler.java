// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
package com.unity3d.services.ads.gmascar.handlers;

public class SignalsHandler {
}
