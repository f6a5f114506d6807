/*
 * Declares annotation b_2, kept in source only and marked with Marker.
 */
package com.google.android.material.checkbox;

import annotations.Marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Marker
public @interface b_2 {
}
