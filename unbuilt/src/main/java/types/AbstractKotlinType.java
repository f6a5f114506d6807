/*
 * Base for type objects whose structure comes from abstract getters. It supplies annotations
 * through ThemeSaver.annotationsOf and defines equality and a cached hash. Equality needs matching
 * isMarkedNullable values and a true result from c_2.z on both descriptors. The hash combines the
 * constructor, the arguments and nullability.
 */
package types;

import java.util.List;

public abstract class AbstractKotlinType implements gb.a_2, cd.i_2 {

    // Lazily computed hash code; 0 means not yet computed.
    public int cachedHashCode;


    public abstract TypeConstructor getConstructor();

    public abstract tc.n_2 getTypeScope();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();

    public abstract Annotations getAnnotationsSource();

    public abstract TypeDescriptor getDescriptor();

    public abstract AbstractKotlinType withAnnotations(ad.f_2 annotations);


    @Override
    public final gb.h_2 getAnnotations() {
        return ThemeSaver.annotationsOf(this.getAnnotationsSource());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(true == other instanceof AbstractKotlinType)) {
                return false;
            }
            AbstractKotlinType that = (AbstractKotlinType) other;
            if (!((this.isMarkedNullable() == that.isMarkedNullable()) && c_2.z(ad.o_2.b, this.getDescriptor(), that.getDescriptor()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A computed hash of 0 cannot be told apart from "not computed", so it is recomputed on
        // every call.
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        // When c_2.k(this) is true, the identity hash is used. Otherwise, constructor hash 2,
        // arguments hash 3 and nullable give (2*31+3)*31+1 = 2016.
        int result = c_2.k(this) ? super.hashCode() : ((this.getConstructor().hashCode() * 31 + this.getArguments().hashCode()) * 31) + (this.isMarkedNullable() ? 1 : 0);
        this.cachedHashCode = result;
        return result;
    }
}
