/*
 * Fills in the omitted boolean argument and then calls FormatterStructure.format, following the
 * default-argument convention where mask bits mark parameters that were left out.
 */
package formatting;

import kotlinx.datetime.internal.format.formatter.FormatterStructure;

public abstract class FormatDefaults {

    // Bit 4 of the mask means the boolean argument was omitted and defaults to false.
    public static void format(FormatterStructure value, Object thisRef, Appendable property, boolean flags, int mask, Object handler) {
        boolean temp2 = false;
        boolean temp1 = false;
        // A non-null handler always throws UnsupportedOperationException before any formatting
        // happens.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "format");
        }
        // For example, mask 4 passes false, while mask 0 passes the caller's flags unchanged.
        if ((4 & mask) != 0) {
            temp2 = false;
            temp1 = temp2;
        } else {
            temp1 = flags;
        }
        value.format(thisRef, property, temp1);
    }
}
