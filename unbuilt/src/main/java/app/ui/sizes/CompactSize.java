/*
 * Final base.ViewFinder subclass with one shared COMPACT instance built with shape id 9.
 */
package app.ui.sizes;

public final class CompactSize extends base.ViewFinder {
    public static final app.ui.sizes.CompactSize COMPACT = new app.ui.sizes.CompactSize(9);

    public CompactSize(int shapeId) {
        super(shapeId);
    }
}
