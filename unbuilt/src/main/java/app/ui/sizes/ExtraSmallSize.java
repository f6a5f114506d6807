/*
 * Final base.ViewFinder subclass providing one shared EXTRA_SMALL instance, constructed with shape
 * id 9.
 */
package app.ui.sizes;

public final class ExtraSmallSize extends base.ViewFinder {
    public static final app.ui.sizes.ExtraSmallSize EXTRA_SMALL = new app.ui.sizes.ExtraSmallSize(9);

    public ExtraSmallSize(int shapeId) {
        super(shapeId);
    }
}
