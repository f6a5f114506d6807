/*
 * Pairs an f_2 owner with a replaceable Delegate kept in a.
 */
package com.google.android.material.checkbox;

import support.Delegate;

public final class a_2 {
    public Delegate a;
    public final f_2 b;

    public a_2(f_2 owner) {
        this.b = owner;
    }
}
