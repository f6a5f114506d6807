/*
 * Final TierBase subclass with four shared tier constants, each a separate object constructed with
 * the same shape id 9.
 */
package app.ui.sizes;

public final class SizeTier extends TierBase {
    public static final app.ui.sizes.SizeTier TIER_LARGE = new app.ui.sizes.SizeTier(9);
    public static final app.ui.sizes.SizeTier TIER_MEDIUM = new app.ui.sizes.SizeTier(9);
    public static final app.ui.sizes.SizeTier TIER_SMALL = new app.ui.sizes.SizeTier(9);
    public static final app.ui.sizes.SizeTier TIER_TINY = new app.ui.sizes.SizeTier(9);

    public SizeTier(int shapeId) {
        super(shapeId);
    }
}
