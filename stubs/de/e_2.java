// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package de;

import java.lang.annotation.Annotation;
import java.util.List;

public interface e_2 {
    int d();

    String e(int index);

    List<Annotation> f(int index);

    Object getKind();
}
