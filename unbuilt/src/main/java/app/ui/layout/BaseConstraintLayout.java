/*
 * Abstract ConstraintLayout base that also implements j0_2, with a zero DEFAULT_VALUE constant.
 */
package app.ui.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.j0_2;

public abstract class BaseConstraintLayout
        extends ConstraintLayout
        implements
        j0_2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes a null Context to the ConstraintLayout constructor.
     */
    protected BaseConstraintLayout() {
        super(null);
    }
}
