/*
 * Lookup array sized to TypeVariance.values() and indexed by ordinal. Only IN is set to 1; every
 * other entry keeps 0.
 */
package types;

public abstract class EnumSwitchMapping {

    // Maps variance constants to their switch case numbers.
    public static final int[] $SwitchMap$cd$y_2;

    static {
        int[] mapping = new int[kotlin.reflect.jvm.internal.impl.types.model.TypeVariance.values().length];
        try {
            mapping[kotlin.reflect.jvm.internal.impl.types.model.TypeVariance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$cd$y_2 = mapping;
    }
}
