/*
 * Builds ordinalMap once at class load: an int array as long as the array returned by j_2.e(9),
 * with slots 0 to 8 holding 1 to 9 in a fixed order.
 */
package app.data.flow;

import androidx.constraintlayout.core.j_2;

public abstract class FlowOrdinals {
    // Switch lookup table over the values of j_2.e(9).
    public static final int[] ordinalMap;

    static {
        // That array needs at least nine elements, because a shorter one makes an assignment below
        // throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        int[] flowOrdinals = new int[j_2.e(9).length];
        try {
            flowOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Slot 6 gets 3, out of slot order: slots 2 to 5 then get 4 to 7, and any slot past 8
        // stays 0.
        try {
            flowOrdinals[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            flowOrdinals[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = flowOrdinals;
    }
}
