package types;

public abstract class EnumSwitchMapping {

    // Maps variance constants to their switch case numbers.
    public static final int[] $SwitchMap$cd$y_2;

    static {
        int[] mapping = new int[cd.y_2.values().length];
        // NoSuchFieldError is swallowed, so a missing IN constant leaves its entry at 0.
        try {
            mapping[cd.y_2.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$cd$y_2 = mapping;
    }
}
