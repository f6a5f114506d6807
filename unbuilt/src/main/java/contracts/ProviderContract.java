/*
 * Type constructor and type marker that exposes its provider as a type projection.
 */
package contracts;

import markers.TypeMarker;
import types.TypeConstructor;
import types.TypeProjection;

public interface ProviderContract extends TypeConstructor, TypeMarker {
    TypeProjection getProvider();
}
