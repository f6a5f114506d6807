// Bare declaration of a renamed ads internal that an unreached role of the merged settings2/AdsComponent.kt
// names (zza_6); only the members that role touches.
package hooks;

public final class AdLoadHook {
    private AdLoadHook() {}

    public static void run() {}
}
