/*
 * Holds two static attribute-id arrays, filled once at class load, with one and five entries.
 */
package app.ui.visibility;

public abstract class VisibilityAttrs {
    public static final int[] visibilityAttrs;

    public static final int[] layoutAttrs;

    static {
        visibilityAttrs = new int[]{2130969833};
        layoutAttrs = new int[]{2130969659, 2130969660, 2130969661, 2130969662, 2130969663};
    }
}
