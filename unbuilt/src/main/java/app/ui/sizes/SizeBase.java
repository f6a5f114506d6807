/*
 * Abstract class that passes its shape id straight to base.ViewFinder.
 */
package app.ui.sizes;

public abstract class SizeBase extends base.ViewFinder {
    public SizeBase(int shapeId) {
        super(shapeId);
    }
}
