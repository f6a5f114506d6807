/*
 * Contract pairing a type with a projection kind and a star flag.
 */
package types;

public interface TypeProjection extends cd.n_2 {
    TypeProjection withAnnotations(ad.f_2 annotations);

    AbstractKotlinType getType();

    boolean isStarProjection();

    Variance getProjectionKind();
}
