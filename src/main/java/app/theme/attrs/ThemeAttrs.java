/*
 * Holds the fixed attribute id arrays used to read styled attributes for dividers, chips, cards,
 * tabs and text. Each array lists its ids in ascending order. The position of an id in its array
 * is the index used to read that attribute's value.
 */
package app.theme.attrs;

public abstract class ThemeAttrs {
    /**
     * Has a single entry, so its only attribute is read at index 0.
     */
    public static final int[] dividerAttrs = new int[]{2130969006};

    public static final int[] chipAttrs = new int[]{
            2130969119,
            2130969120,
    };

    public static final int[] cardAttrs = new int[]{
            2130969238,
            2130969239,
            2130969240,
    };

    /**
     * Five ids, read at indexes 0 to 4 in the order listed.
     */
    public static final int[] tabAttrs = new int[]{
            2130969233,
            2130969234,
            2130969235,
            2130969236,
            2130969237,
    };

    public static final int[] textAttrs = new int[]{
            2130969926,
            2130969927,
            2130969928,
            2130969929,
            2130969930,
            2130969931,
    };
}
