/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package net.garvotec.android.worldclock.utils.deprecated;

public class LastUpdatedInfoUtils {

}
