// Bare declaration of a renamed library internal that an unreached case (7) of the merged
// androidx/activity/DispatchingInvoker.kt calls. Declaration only.
package resolver;

import sizes.Dimensions;

public final class SizeResolver {
    public static native Object resolve(Dimensions dimensions, Object source);
}
