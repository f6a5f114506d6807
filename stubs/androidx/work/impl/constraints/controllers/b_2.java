// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package androidx.work.impl.constraints.controllers;

import java.util.Set;

public class b_2 {
    public Tracker a;

    public abstract static class Tracker {
        public Object c;
        public Set<Object> d;

        public abstract void d();
    }
}
