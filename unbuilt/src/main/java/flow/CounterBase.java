/*
 * Abstract base that requires dispatch(int) and passes 0, 0 and null to its superclass
 * constructor.
 */
package flow;

import rd.a1;
import rd.u0_2;

public abstract class CounterBase extends u0_2 implements a1 {
    public abstract void dispatch(int index);

    protected CounterBase() {
        super(0, 0, null);
    }
}
