/*
 * Substitution that returns null for every type key and shows itself as Empty TypeSubstitution.
 */
package types;

public final class EmptyTypeSubstitution extends z0_2 {

    @Override
    public final TypeProjection substitute(AbstractKotlinType key) {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
