// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package rh;

import java.util.List;

public class k {
    public State f;
    public Repository c;
    public Object d;

    public abstract static class State {
        public abstract void i(Object value);
    }

    public abstract static class Repository {
        public abstract List<Object> b(String query, Object options);
    }
}
