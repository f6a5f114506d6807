/*
 * Declares ll as a subtype of wy1 that adds no members.
 */
package com.google.android.gms.internal.ads;

public interface ll extends wy1 {
}
