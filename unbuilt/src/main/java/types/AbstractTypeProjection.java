/*
 * Gives TypeProjection implementations shared equality, hashing and text form, all built from the
 * star flag, the projection kind and the type.
 */
package types;

public abstract class AbstractTypeProjection implements TypeProjection {

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(true == other instanceof TypeProjection)) {
                return false;
            }
            TypeProjection that = (TypeProjection) other;
            // The other side may be any TypeProjection. The projection kinds are compared by
            // reference.
            if (!((this.isStarProjection() == that.isStarProjection()) && (this.getProjectionKind() == that.getProjectionKind()) && this.getType().equals(that.getType()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.getProjectionKind().hashCode();
        // When f1_2.l(type) holds, 19 replaces the type part of the hash. Otherwise a star
        // projection adds 17, so kind hash h gives h*31+17.
        return f1_2.l(this.getType()) ? (result * 31) + 19 : (result * 31) + (this.isStarProjection() ? 17 : this.getType().hashCode());
    }

    @Override
    public final String toString() {
        // A star prints *, invariant prints only the type, and any other kind prints the kind, a
        // space and the type.
        if (this.isStarProjection()) {
            return "*";
        }
        if (this.getProjectionKind() == Variance.INVARIANT) {
            return this.getType().toString();
        }
        return this.getProjectionKind() + " " + this.getType();
    }
}
