/*
 * Substitution keyed by type constructor: substitute passes only the key's constructor to
 * substituteConstructor, so types with equal constructors get the same lookup.
 */
package types;

public abstract class ConstructorSubstitution extends z0_2 {

    public static final SubstitutionDefaults defaultInstance = new SubstitutionDefaults();

    @Override
    public final TypeProjection substitute(AbstractKotlinType key) {
        return substituteConstructor(key.getConstructor());
    }

    public abstract TypeProjection substituteConstructor(TypeConstructor constructorSubstitution);
}
