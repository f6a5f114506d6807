/*
 * Collects the attribute id arrays used to read styled attributes for several views.
 * MODERN_IN_APP_PRODUCT_VIEW refers to the same array as the generated styleable field, not a
 * copy. The other arrays are literal, ascending lists of ids. An id's index within its array is
 * the index used to read that attribute.
 */
package app.view.attrs;

public abstract class ViewAttrs {
    /**
     * ModernInAppProductView's attributes, in the index order it reads them.
     */
    public static final int[] MODERN_IN_APP_PRODUCT_VIEW = net.garvotec.android.worldclock.R.styleable.ModernInAppProductView;

    /**
     * Six ids, read at indexes 0 to 5.
     */
    public static final int[] toolbarAttrs = new int[]{
            2130969481,
            2130969482,
            2130969483,
            2130969484,
            2130969485,
            2130969486,
    };

    /**
     * Thirteen ids; 2130968673 sits at index 2 here.
     */
    public static final int[] listAttrs = new int[]{
            2130968646,
            2130968662,
            2130968673,
            2130968677,
            2130968682,
            2130968684,
            2130968713,
            2130968738,
            2130968756,
            2130969038,
            2130969048,
            2130969690,
            2130969776,
    };

    /**
     * Thirty ids, the largest set; the same 2130968673 sits at index 1 here, so indexes cannot be
     * shared between arrays.
     */
    public static final int[] menuAttrs = new int[]{
            2130968672,
            2130968673,
            2130968677,
            2130968682,
            2130968683,
            2130968684,
            2130968712,
            2130968713,
            2130968714,
            2130968717,
            2130968753,
            2130968755,
            2130969036,
            2130969037,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969286,
            2130969296,
            2130969684,
            2130969685,
            2130969693,
            2130969694,
            2130969695,
            2130969749,
            2130969836,
            2130969860,
            2130970089,
            2130970101,
    };

    /**
     * All four ids also appear in listAttrs and menuAttrs at other positions; here 2130968673 is
     * at index 0.
     */
    public static final int[] sliderAttrs = new int[]{
            2130968673,
            2130968677,
            2130968682,
            2130968684,
    };
}
