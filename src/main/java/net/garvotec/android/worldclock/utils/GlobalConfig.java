/*
 * Holds one app-wide mutable static int, WHAT_IS_NEW, set to 2.
 */
package net.garvotec.android.worldclock.utils;

public class GlobalConfig {

    public static int WHAT_IS_NEW = 2;
}
