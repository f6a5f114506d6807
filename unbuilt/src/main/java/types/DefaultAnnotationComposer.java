/*
 * Singleton AnnotationComposer. Empty input maps to the shared Annotations.EMPTY without building
 * a list. Otherwise the input is wrapped, turned into a list and passed to n3.g_2.b.
 */
package types;

import java.util.List;

public final class DefaultAnnotationComposer implements AnnotationComposer  {

    public static final DefaultAnnotationComposer instance = new DefaultAnnotationComposer();

    @Override
    public final Annotations compose(gb.h_2 annotations) {
        if (annotations.isEmpty()) {
            return Annotations.EMPTY;
        }
        List list = h3.a_2.S(new i_2(annotations));
        return n3.g_2.b(list);
    }
}
