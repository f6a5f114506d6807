package kotlin.reflect;

/**
 * Creates the content view of an EdgeToEdgeSupportingThemeActivity.
 * <p>
 * The signature names no Android type: a test host that loads the kotlin.* packages apart from the
 * app (Robolectric does) would otherwise see two different android.view.View classes here and in the
 * subclasses.
 */
public abstract class ContentViewCreator {

    /**
     * Returns the content view (a View) for the activity (an EdgeToEdgeSupportingThemeActivity); the
     * caller adds it to {@code root} (a ViewGroup).
     */
    public abstract Object createView(Object activity, Object root);

    /**
     * Bare declaration of a renamed kotlin-reflect helper (finds the binary class of a class id) that an
     * unreached role of the merged app.misc.TaggedValueHolder calls.
     */
    public static native <T> T t(Object finder, Object classId, Object metadataVersion);

    /**
     * Bare declaration of a renamed kotlinx-serialization helper (builds a serial descriptor) that an
     * unreached case of the merged androidx.work.impl.constraints.TwoOperandAction calls.
     */
    public static native <T> T h(Object serialName, Object kind, Object typeParameters, Object builder);
}
