/*
 * Final base.ViewFinder subclass offering a shared INSTANCE created with shape id 9.
 */
package app.ui.sizes;

public final class DefaultSize extends base.ViewFinder {
    public static final app.ui.sizes.DefaultSize INSTANCE = new app.ui.sizes.DefaultSize(9);

    public DefaultSize(int shapeId) {
        super(shapeId);
    }
}
