/*
 * Collects the fully qualified names kotlin.internal.NoInfer and kotlin.internal.Exact into one
 * shared set for membership checks.
 */
package render;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class InternalAnnotations {
   public static final Set annotationNames = kotlin.collections.SetsKt.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
}
