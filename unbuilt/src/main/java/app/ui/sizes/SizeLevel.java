/*
 * Final SizeBase subclass with nine named shared constants. Every constant is built with the same
 * shape id 9, so this class tells them apart only as separate objects.
 */
package app.ui.sizes;

public final class SizeLevel extends SizeBase {
    public static final SizeLevel HUGE = new SizeLevel(9);
    public static final SizeLevel JUMBO = new SizeLevel(9);
    public static final SizeLevel LARGE = new SizeLevel(9);
    public static final SizeLevel MAX = new SizeLevel(9);
    public static final SizeLevel MEDIUM = new SizeLevel(9);
    public static final SizeLevel SMALL = new SizeLevel(9);
    public static final SizeLevel TINY = new SizeLevel(9);
    public static final SizeLevel XLARGE = new SizeLevel(9);
    public static final SizeLevel XXLARGE = new SizeLevel(9);

    public SizeLevel(int shapeId) {
        super(shapeId);
    }
}
