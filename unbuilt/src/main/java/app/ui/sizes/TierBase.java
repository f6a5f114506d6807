/*
 * Abstract class that hands its shape id unchanged to base.ViewFinder.
 */
package app.ui.sizes;

public abstract class TierBase extends base.ViewFinder {
    public TierBase(int shapeId) {
        super(shapeId);
    }
}
